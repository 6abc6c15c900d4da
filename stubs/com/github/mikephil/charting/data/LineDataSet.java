// Stand-in for MPAndroidChart's LineDataSet (chart renderer stand-in; see README).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
  /**
   * Only two of the library's four modes exist here. STEPPED and CUBIC_BEZIER are absent.
   */
  public enum Mode { LINEAR, HORIZONTAL_BEZIER }

  private Mode mMode = Mode.LINEAR;
  private boolean mDrawHorizontalHighlight = true, mDrawCircles = true, mDrawCircleHole = true;
  private int mCircleColor = Color.rgb(140, 234, 255), mCircleHoleColor = Color.WHITE;
  private float mLineWidth = 2.5f, mHighlightLineWidth = 0.5f, mCircleRadius = 8f, mCircleHoleRadius = 4f;

  public LineDataSet(List<Entry> values, String label) { super(values, label, Color.rgb(255, 187, 115)); }

  public Mode getMode() { return mMode; }
  public void setMode(Mode mode) { mMode = mode; }
  public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlight; }
  public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlight = enabled; }
  public boolean isDrawCirclesEnabled() { return mDrawCircles; }
  public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
  public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
  public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
  /**
   * The index is ignored and one colour is kept. The library indexes a list of circle colours.
   */
  public int getCircleColor(int index) { return mCircleColor; }
  public void setCircleColor(int color) { mCircleColor = color; }
  public int getCircleHoleColor() { return mCircleHoleColor; }
  public void setCircleHoleColor(int color) { mCircleHoleColor = color; }
  public float getLineWidth() { return mLineWidth; }
  /**
   * The width is stored as given. The library clamps it to 0–10 and converts dp to pixels.
   */
  public void setLineWidth(float width) { mLineWidth = width; }
  public float getHighlightLineWidth() { return mHighlightLineWidth; }
  public void setHighlightLineWidth(float width) { mHighlightLineWidth = width; }
  public float getCircleRadius() { return mCircleRadius; }
  public void setCircleRadius(float radius) { mCircleRadius = radius; }
  public float getCircleHoleRadius() { return mCircleHoleRadius; }
  public void setCircleHoleRadius(float radius) { mCircleHoleRadius = radius; }
}
