// Stand-in for MPAndroidChart's BarEntry (chart renderer stand-in; see README).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
  private final float[] mYVals;

  public BarEntry(float x, float[] vals) {
    super(x, sum(vals));
    mYVals = vals;
  }

  private static float sum(float[] vals) {
    float s = 0;
    for (float v : vals) s += v;
    return s;
  }

  public float[] getYVals() { return mYVals; }
}
