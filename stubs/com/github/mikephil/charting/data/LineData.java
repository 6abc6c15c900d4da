// Stand-in for MPAndroidChart's LineData (chart renderer stand-in; see README).
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {
  public LineData(LineDataSet... dataSets) { super(Arrays.asList(dataSets)); }
}
