// Stand-in for MPAndroidChart's LineChart (chart renderer stand-in; see README).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {
  private LineChartRenderer mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);

  public LineChart(Context context) { super(context); }

  public LineData getLineData() { return mData; }
  public LineChartRenderer getRenderer() { return mRenderer; }
  public void setRenderer(LineChartRenderer renderer) { mRenderer = renderer; }

  @Override
  protected void onDraw(Canvas c) {
    super.onDraw(c);
    if (mData == null) return;
    // Draws only data and highlights; MPAndroidChart's chart also draws axes, grid lines, values,
    // legend and description.
    mRenderer.drawData(c);
    if (valuesToHighlight()) mRenderer.drawHighlighted(c, mIndicesToHighlight);
  }
}
