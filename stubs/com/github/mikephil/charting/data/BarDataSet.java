// Stand-in for MPAndroidChart's BarDataSet (chart renderer stand-in; see README).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
  private String[] mStackLabels = {};
  private int mHighLightAlpha = 120;

  public BarDataSet(List<BarEntry> values, String label) { super(values, label, Color.BLACK); }

  public String[] getStackLabels() { return mStackLabels; }
  public void setStackLabels(String[] labels) { mStackLabels = labels; }
  public int getHighLightAlpha() { return mHighLightAlpha; }
  public void setHighLightAlpha(int alpha) { mHighLightAlpha = alpha; }
}
