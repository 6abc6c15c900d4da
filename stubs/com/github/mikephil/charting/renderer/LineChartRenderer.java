// Stand-in for MPAndroidChart's LineChartRenderer (chart renderer stand-in; see README).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {
  protected final LineChart mChart;
  protected final ChartAnimator mAnimator;
  protected final ViewPortHandler mViewPortHandler;
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    mChart = chart;
    mAnimator = animator;
    mViewPortHandler = viewPortHandler;
    mPaint.setStyle(Paint.Style.STROKE);
  }

  /**
   * Only each set's line is stroked, in its first colour. Circles, fills and values are never
   * drawn, and phaseX is not applied as it is in the library.
   */
  public void drawData(Canvas c) {
    for (LineDataSet s : mChart.getLineData().getDataSets()) {
      Path path = new Path();
      MPPointD prev = null;
      for (Entry e : s.getValues()) {
        MPPointD p = pixel(s, e);
        if (prev == null) path.moveTo((float) p.x, (float) p.y);
        else if (s.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
          float mid = (float) (prev.x + p.x) / 2;
          path.cubicTo(mid, (float) prev.y, mid, (float) p.y, (float) p.x, (float) p.y);
        } else path.lineTo((float) p.x, (float) p.y);
        prev = p;
      }
      mPaint.setColor(s.getColor(0));
      mPaint.setStrokeWidth(s.getLineWidth());
      c.drawPath(path, mPaint);
    }
  }

  public void drawHighlighted(Canvas c, Highlight[] indices) {
    RectF r = mViewPortHandler.getContentRect();
    // Every highlight is drawn without checking isHighlightEnabled, unlike the library.
    for (Highlight h : indices) {
      LineDataSet s = mChart.getLineData().getDataSetByIndex(h.getDataSetIndex());
      Entry e = s == null ? null : s.getEntryForXValue(h.getX(), h.getY());
      if (!isInBoundsX(e, s)) continue;
      MPPointD p = pixel(s, e);
      mPaint.setColor(s.getHighLightColor());
      mPaint.setStrokeWidth(s.getHighlightLineWidth());
      c.drawLine((float) p.x, r.top, (float) p.x, r.bottom, mPaint);
      if (s.isHorizontalHighlightIndicatorEnabled()) c.drawLine(r.left, (float) p.y, r.right, (float) p.y, mPaint);
    }
  }

  /**
   * This tests x against the x-axis range. The library tests the entry's index against the entry
   * count scaled by phaseX.
   */
  protected boolean isInBoundsX(Entry e, ILineDataSet set) {
    return e != null && e.getX() >= mChart.getXAxis().getAxisMinimum() && e.getX() <= mChart.getXAxis().getAxisMaximum();
  }

  private MPPointD pixel(LineDataSet s, Entry e) {
    return mChart.getTransformer(s.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
  }
}
