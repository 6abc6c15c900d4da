// Stand-in for MPAndroidChart's ILineDataSet (chart renderer stand-in; see README).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
  boolean isHighlightEnabled();
  Entry getEntryForXValue(float x, float closestToY);
  YAxis.AxisDependency getAxisDependency();
  int getCircleColor(int index);
  int getCircleHoleColor();
  float getCircleRadius();
  float getCircleHoleRadius();
}
