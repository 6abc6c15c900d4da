// Stand-in for MPAndroidChart's BarLineChartBase/Chart (chart renderer stand-in; see README).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
  protected T mData;
  protected final XAxis mXAxis = new XAxis();
  protected final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
  protected final Legend mLegend = new Legend();
  protected final Description mDescription = new Description();
  protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidate());
  protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
  protected final Transformer mTransformer = new Transformer(mViewPortHandler);
  protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Highlight[] mIndicesToHighlight;
  private OnChartValueSelectedListener mSelectionListener;
  private boolean mScaleEnabled = true, mPinchZoom, mDragEnabled = true;
  private float mExtraBottomOffset;

  public BarLineChartBase(Context context) { super(context); }

  public T getData() { return mData; }
  public void setData(T data) { mData = data; notifyDataSetChanged(); }
  public XAxis getXAxis() { return mXAxis; }
  public YAxis getAxisLeft() { return mAxisLeft; }
  public YAxis getAxisRight() { return mAxisRight; }
  public Legend getLegend() { return mLegend; }
  public Description getDescription() { return mDescription; }
  public ChartAnimator getAnimator() { return mAnimator; }
  public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
  /**
   * One transformer serves both axes here, so the right axis shares the left one's scale;
   * MPAndroidChart keeps one per axis.
   */
  public Transformer getTransformer(YAxis.AxisDependency axis) { return mTransformer; }
  public void animateY(int durationMillis) { mAnimator.animateY(durationMillis); }
  public boolean isScaleXEnabled() { return mScaleEnabled; }
  public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
  public boolean isPinchZoomEnabled() { return mPinchZoom; }
  public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
  public boolean isDragEnabled() { return mDragEnabled; }
  public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
  public float getExtraBottomOffset() { return mExtraBottomOffset; }
  public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; calculate(); }
  public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
  public Highlight[] getHighlighted() { return mIndicesToHighlight; }
  public boolean valuesToHighlight() { return mIndicesToHighlight != null && mIndicesToHighlight.length > 0; }

  protected float getXPadding() { return 0; }

  protected double getDistance(double dx, double dy) { return Math.hypot(dx, dy); }

  public void notifyDataSetChanged() {
    calculate();
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    mViewPortHandler.setChartDimens(w, h);
    calculate();
  }

  private void calculate() {
    float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
    if (mData != null) for (DataSet<?> s : mData.getDataSets()) for (Entry e : s.getValues()) {
      xMin = Math.min(xMin, e.getX());
      xMax = Math.max(xMax, e.getX());
      yMin = Math.min(yMin, e.getY());
      yMax = Math.max(yMax, e.getY());
    }
    if (xMin > xMax) xMin = xMax = yMin = yMax = 0;
    mXAxis.calculate(xMin - getXPadding(), xMax + getXPadding());
    mAxisLeft.calculate(yMin, yMax);
    mAxisRight.calculate(yMin, yMax);
    float label = mXAxis.isEnabled() ? mXAxis.getTextSize() + 10 : 0;
    boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    // Fixed pixel margins here; MPAndroidChart measures the axis labels and legend to size these
    // offsets.
    mViewPortHandler.restrainViewPort(mAxisLeft.isEnabled() ? 40 : 10, 10 + (bottom ? 0 : label),
        mAxisRight.isEnabled() ? 40 : 10,
        10 + (bottom ? label : 0) + (mLegend.isEnabled() ? mLegend.getFormSize() + 10 : 0) + mExtraBottomOffset);
    mTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum(),
        mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMinimum());
  }

  public Highlight getHighlightByTouchPoint(float x, float y) {
    if (mData == null) return null;
    Highlight best = null;
    double bestDistance = 500;
    for (int i = 0; i < mData.getDataSets().size(); i++) for (Entry e : mData.getDataSetByIndex(i).getValues()) {
      MPPointD p = mTransformer.getPixelForValues(e.getX(), e.getY());
      double d = getDistance(x - p.x, y - p.y);
      if (d < bestDistance) {
        bestDistance = d;
        best = new Highlight(e.getX(), e.getY(), i);
      }
    }
    return best;
  }

  public void highlightValue(Highlight h, boolean callListener) {
    Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
    mIndicesToHighlight = e == null ? null : new Highlight[]{h};
    if (callListener && mSelectionListener != null) {
      if (e == null) mSelectionListener.onNothingSelected();
      else mSelectionListener.onValueSelected(e, h);
    }
    invalidate();
  }

  /**
   * Only a release picks or clears a highlight here; the scale, pinch-zoom and drag flags are
   * stored but unused, whereas MPAndroidChart's touch handling also pans and zooms.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
      highlightValue(h == null || valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]) ? null : h, true);
    }
    return true;
  }

  @Override
  protected void onDraw(Canvas c) {
    // Blank without data here; MPAndroidChart draws its no-data text.
    if (mData == null) return;
    RectF r = mViewPortHandler.getContentRect();
    boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    if (mXAxis.isEnabled()) {
      for (int x = (int) Math.ceil(mXAxis.getAxisMinimum()); x <= mXAxis.getAxisMaximum(); x++) {
        float px = (float) mTransformer.getPixelForValues(x, 0).x;
        line(c, mXAxis.getGridColor(), px, r.top, px, r.bottom);
        text(c, mXAxis, mXAxis.getFormattedLabel(x), px, bottom ? r.bottom + mXAxis.getTextSize() + 5 : r.top - 5, Paint.Align.CENTER);
      }
      line(c, mXAxis.getAxisLineColor(), r.left, bottom ? r.bottom : r.top, r.right, bottom ? r.bottom : r.top);
    }
    for (YAxis a : new YAxis[]{mAxisLeft, mAxisRight}) {
      if (!a.isEnabled()) continue;
      float ax = a == mAxisLeft ? r.left : r.right;
      // Six evenly spaced labels from axis minimum to maximum here; MPAndroidChart rounds the
      // steps to readable values.
      for (int i = 0; i <= 5; i++) {
        float v = a.getAxisMinimum() + (a.getAxisMaximum() - a.getAxisMinimum()) * i / 5;
        float py = (float) mTransformer.getPixelForValues(0, v).y;
        line(c, a.getGridColor(), r.left, py, r.right, py);
        text(c, a, a.getFormattedLabel(v), a == mAxisLeft ? ax - 5 : ax + 5, py, a == mAxisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
      }
      line(c, a.getAxisLineColor(), ax, r.top, ax, r.bottom);
    }
    if (mLegend.isEnabled()) drawLegend(c);
    if (mDescription.isEnabled()) text(c, mDescription, mDescription.getText(), getWidth() - 10, getHeight() - 10, Paint.Align.RIGHT);
  }

  private void drawLegend(Canvas c) {
    float size = mLegend.getFormSize(), space = mLegend.getXEntrySpace(), width = -space;
    mPaint.setTextSize(mLegend.getTextSize());
    for (DataSet<?> s : mData.getDataSets()) for (String l : legendLabels(s)) width += size + 5 + mPaint.measureText(l) + space;
    Legend.LegendHorizontalAlignment h = mLegend.getHorizontalAlignment();
    float x = h == Legend.LegendHorizontalAlignment.LEFT ? 10 : h == Legend.LegendHorizontalAlignment.CENTER ? (getWidth() - width) / 2 : getWidth() - 10 - width;
    float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? getHeight() - 5 - size : 5;
    for (DataSet<?> s : mData.getDataSets()) {
      String[] labels = legendLabels(s);
      for (int k = 0; k < labels.length; k++) {
        mPaint.setColor(s.getColor(k));
        c.drawRect(x, y, x + size, y + size, mPaint);
        text(c, mLegend, labels[k], x + size + 5, y + size, Paint.Align.LEFT);
        x += size + 5 + mPaint.measureText(labels[k]) + space;
      }
    }
  }

  private static String[] legendLabels(DataSet<?> s) {
    return s instanceof BarDataSet && ((BarDataSet) s).getStackLabels().length > 0 ? ((BarDataSet) s).getStackLabels() : new String[]{s.getLabel()};
  }

  private void line(Canvas c, int color, float x0, float y0, float x1, float y1) {
    mPaint.setColor(color);
    c.drawLine(x0, y0, x1, y1, mPaint);
  }

  private void text(Canvas c, ComponentBase comp, String s, float x, float y, Paint.Align align) {
    mPaint.setColor(comp.getTextColor());
    mPaint.setTextSize(comp.getTextSize());
    mPaint.setTextAlign(align);
    c.drawText(s, x, y, mPaint);
  }
}
