/*
 * Declares the bar chart setters that BarChartManagerDelegate dispatches to. Each setter receives
 * the target view and a nullable color string or bridge array, which is null whenever the incoming
 * prop value is null.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface BarChartManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setHighlightColor(T view, @Nullable String value);
  void setAxisLineColor(T view, @Nullable String value);
  void setLabelTextColor(T view, @Nullable String value);
  void setTextColor(T view, @Nullable String value);
  void setColors(T view, @Nullable ReadableArray value);
  void setStackLabels(T view, @Nullable ReadableArray value);
  void setData(T view, @Nullable ReadableArray value);
}
