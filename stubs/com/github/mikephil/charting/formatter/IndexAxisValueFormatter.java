// Stand-in for MPAndroidChart's IndexAxisValueFormatter (chart renderer stand-in; see README).
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter {
  private final String[] mValues;

  public IndexAxisValueFormatter(Collection<String> values) { mValues = values.toArray(new String[0]); }

  public String[] getValues() { return mValues; }

  public String getFormattedValue(float value) {
    int index = Math.round(value);
    return index < 0 || index >= mValues.length || index != (int) value ? "" : mValues[index];
  }
}
