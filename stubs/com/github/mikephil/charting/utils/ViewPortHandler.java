// Stand-in for MPAndroidChart's ViewPortHandler (chart renderer stand-in; see README).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
  private final RectF mContentRect = new RectF();
  private float mChartWidth, mChartHeight;

  /**
   * The content rect is not updated here. The library re-applies the current offsets when the
   * dimensions change.
   */
  public void setChartDimens(float width, float height) {
    mChartWidth = width;
    mChartHeight = height;
  }

  public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
    mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
  }

  public RectF getContentRect() { return mContentRect; }
}
