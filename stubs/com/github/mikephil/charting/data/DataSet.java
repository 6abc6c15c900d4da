// Stand-in for MPAndroidChart's DataSet (chart renderer stand-in; see README).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.components.YAxis;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
  private final List<E> mValues;
  private final String mLabel;
  private List<Integer> mColors = new ArrayList<>(List.of(Color.rgb(140, 234, 255)));
  private boolean mDrawValues = true;
  private int mHighLightColor;

  protected DataSet(List<E> values, String label, int highLightColor) {
    mValues = values;
    mLabel = label;
    mHighLightColor = highLightColor;
  }

  public List<E> getValues() { return mValues; }
  public String getLabel() { return mLabel; }
  public List<Integer> getColors() { return mColors; }
  public void setColors(List<Integer> colors) { mColors = colors; }
  public int getColor(int index) { return mColors.get(index % mColors.size()); }
  public boolean isDrawValuesEnabled() { return mDrawValues; }
  public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
  public int getHighLightColor() { return mHighLightColor; }
  public void setHighLightColor(int color) { mHighLightColor = color; }
  /**
   * This is always true here. The library keeps a settable flag.
   */
  public boolean isHighlightEnabled() { return true; }
  /**
   * This is fixed to LEFT. The library lets the dependency be set.
   */
  public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }

  /**
   * This is a linear nearest-x scan. The library binary-searches entries it expects sorted by x.
   */
  public E getEntryForXValue(float x, float closestToY) {
    E best = null;
    for (E e : mValues) {
      float dx = Math.abs(e.getX() - x);
      if (best == null || dx < Math.abs(best.getX() - x)
          || e.getX() == best.getX() && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY)) best = e;
    }
    return best;
  }
}
