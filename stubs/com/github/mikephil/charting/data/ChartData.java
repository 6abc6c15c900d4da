// Stand-in for MPAndroidChart's ChartData (chart renderer stand-in; see README).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import java.util.List;

public class ChartData<T extends DataSet<?>> {
  private final List<T> mDataSets;

  /**
   * Only stores the list; MPAndroidChart also computes min/max values here.
   */
  public ChartData(List<T> dataSets) { mDataSets = dataSets; }

  public List<T> getDataSets() { return mDataSets; }

  public T getDataSetByIndex(int index) {
    return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
  }

  public Entry getEntryForHighlight(Highlight h) {
    T set = getDataSetByIndex(h.getDataSetIndex());
    return set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
  }
}
