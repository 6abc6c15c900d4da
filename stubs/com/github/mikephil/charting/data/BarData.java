// Stand-in for MPAndroidChart's BarData (chart renderer stand-in; see README).
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
  private float mBarWidth = 0.85f;

  public BarData(BarDataSet... dataSets) { super(Arrays.asList(dataSets)); }

  public float getBarWidth() { return mBarWidth; }
  public void setBarWidth(float width) { mBarWidth = width; }
}
