// Stand-in for MPAndroidChart's AxisBase (chart renderer stand-in; see README).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
  private int mGridColor = Color.GRAY, mAxisLineColor = Color.GRAY;
  private float mSpaceMin, mSpaceMax;
  private IndexAxisValueFormatter mValueFormatter;
  protected float mAxisMinimum, mAxisMaximum;
  protected boolean mCustomAxisMin;

  public int getGridColor() { return mGridColor; }
  public void setGridColor(int color) { mGridColor = color; }
  public int getAxisLineColor() { return mAxisLineColor; }
  public void setAxisLineColor(int color) { mAxisLineColor = color; }
  public float getSpaceMin() { return mSpaceMin; }
  public void setSpaceMin(float space) { mSpaceMin = space; }
  public float getSpaceMax() { return mSpaceMax; }
  public void setSpaceMax(float space) { mSpaceMax = space; }
  public IndexAxisValueFormatter getValueFormatter() { return mValueFormatter; }
  public void setValueFormatter(IndexAxisValueFormatter f) { mValueFormatter = f; }
  public float getAxisMinimum() { return mAxisMinimum; }
  public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
  public float getAxisMaximum() { return mAxisMaximum; }

  public String getFormattedLabel(float value) {
    return mValueFormatter != null ? mValueFormatter.getFormattedValue(value) : String.valueOf(Math.round(value * 10) / 10f);
  }

  public void calculate(float dataMin, float dataMax) {
    // The maximum always comes from the data plus space. The library also honours a custom axis
    // maximum, which this stub does not have.
    float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin, max = dataMax + mSpaceMax;
    if (max == min) { max++; min--; }
    mAxisMinimum = min;
    mAxisMaximum = max;
  }
}
