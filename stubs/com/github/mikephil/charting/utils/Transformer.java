// Stand-in for MPAndroidChart's Transformer (chart renderer stand-in; see README).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
  private final ViewPortHandler mViewPortHandler;
  private float mXMin, mDeltaX = 1, mDeltaY = 1, mYMin;

  public Transformer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }

  public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
    mXMin = xChartMin;
    mDeltaX = deltaX;
    mDeltaY = deltaY;
    mYMin = yChartMin;
  }

  /**
   * This maps linearly into the content rect. The library's zoom and pan matrix is not applied.
   */
  public MPPointD getPixelForValues(float x, float y) {
    RectF r = mViewPortHandler.getContentRect();
    return new MPPointD(r.left + (x - mXMin) / mDeltaX * r.width(), r.bottom - (y - mYMin) / mDeltaY * r.height());
  }
}
