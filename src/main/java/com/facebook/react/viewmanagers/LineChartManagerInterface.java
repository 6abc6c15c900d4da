/*
 * Setters that LineChartManagerDelegate calls for line chart props. Radii and line widths take
 * primitive doubles, which are NaN when the prop is null. Colors take nullable strings, and data
 * and colors take nullable arrays, null when cleared.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface LineChartManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setCircleRadius(T view, double value);
  void setHighlightColor(T view, @Nullable String value);
  void setCircleHoleColor(T view, @Nullable String value);
  void setCircleColor(T view, @Nullable String value);
  void setLineWidth(T view, double value);
  void setHighlightLineWidth(T view, double value);
  void setCircleHoleRadius(T view, double value);
  void setAxisLineColor(T view, @Nullable String value);
  void setData(T view, @Nullable ReadableArray value);
  void setTextColor(T view, @Nullable String value);
  void setColors(T view, @Nullable ReadableArray value);
}
