// Stand-in for MPAndroidChart's BarChart (chart renderer stand-in; see README).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;

public class BarChart extends BarLineChartBase<BarData> {
  private boolean mHighlightFullBar;

  public BarChart(Context context) { super(context); }

  public boolean isHighlightFullBarEnabled() { return mHighlightFullBar; }
  /**
   * Stored but unused by drawing here; in MPAndroidChart it makes a stacked bar highlight whole
   * instead of one segment.
   */
  public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBar = enabled; }

  @Override
  protected float getXPadding() { return mData == null ? 0 : mData.getBarWidth() / 2; }

  @Override
  protected double getDistance(double dx, double dy) { return Math.abs(dx); }

  @Override
  protected void onDraw(Canvas c) {
    super.onDraw(c);
    if (mData == null) return;
    float phase = mAnimator.getPhaseY();
    for (BarDataSet s : mData.getDataSets()) for (BarEntry e : s.getValues()) {
      float[] vals = e.getYVals();
      float base = 0;
      for (int k = 0; k < vals.length; k++) {
        mPaint.setColor(s.getColor(k));
        drawBar(c, e.getX(), base * phase, (base += vals[k]) * phase);
      }
    }
    if (valuesToHighlight()) for (Highlight h : mIndicesToHighlight) {
      BarDataSet s = mData.getDataSetByIndex(h.getDataSetIndex());
      BarEntry e = s.getEntryForXValue(h.getX(), h.getY());
      mPaint.setColor(s.getHighLightColor());
      mPaint.setAlpha(s.getHighLightAlpha());
      drawBar(c, e.getX(), 0, e.getY() * phase);
    }
  }

  private void drawBar(Canvas c, float x, float y0, float y1) {
    float half = mData.getBarWidth() / 2;
    MPPointD a = mTransformer.getPixelForValues(x - half, y0), b = mTransformer.getPixelForValues(x + half, y1);
    c.drawRect((float) a.x, (float) Math.min(a.y, b.y), (float) b.x, (float) Math.max(a.y, b.y), mPaint);
  }
}
