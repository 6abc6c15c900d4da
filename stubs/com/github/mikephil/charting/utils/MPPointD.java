// Stand-in for MPAndroidChart's MPPointD (chart renderer stand-in; see README).
package com.github.mikephil.charting.utils;

public class MPPointD {
  public final double x, y;

  public MPPointD(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
