// Stand-in for MPAndroidChart's YAxis (chart renderer stand-in; see README).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
  public enum AxisDependency { LEFT, RIGHT }

  @Override
  public void calculate(float dataMin, float dataMax) {
    // Padding is fixed at 10% of the range. The library scales it by settable top and bottom
    // space.
    float min = mCustomAxisMin ? mAxisMinimum : dataMin, max = dataMax, range = Math.abs(max - min);
    if (range == 0) { max++; min--; range = 2; }
    if (!mCustomAxisMin) mAxisMinimum = min - range * 0.1f;
    mAxisMaximum = max + range * 0.1f;
  }
}
