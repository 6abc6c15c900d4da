/*
 * Dispatches line chart props to a manager implementing LineChartManagerInterface. Color props
 * pass through as nullable strings, and data and colors pass through as arrays. Sizes and widths
 * are unboxed to double, with NaN standing in for null. Names that match no case go to
 * BaseViewManagerDelegate.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class LineChartManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
  LineChartManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public LineChartManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      // The value is unboxed straight to double without narrowing, so a JS 2.5 arrives as 2.5.
      // Null becomes Double.NaN, which a setter detects with Double.isNaN. The unboxing cast
      // requires a Double, so any other boxed type throws ClassCastException.
      case "circleRadius":
        mViewManager.setCircleRadius(view, value == null ? Double.NaN : (double) value);
        break;
      case "highlightColor":
        mViewManager.setHighlightColor(view, value == null ? null : (String) value);
        break;
      case "circleHoleColor":
        mViewManager.setCircleHoleColor(view, value == null ? null : (String) value);
        break;
      case "circleColor":
        mViewManager.setCircleColor(view, value == null ? null : (String) value);
        break;
      case "lineWidth":
        mViewManager.setLineWidth(view, value == null ? Double.NaN : (double) value);
        break;
      case "highlightLineWidth":
        mViewManager.setHighlightLineWidth(view, value == null ? Double.NaN : (double) value);
        break;
      case "circleHoleRadius":
        mViewManager.setCircleHoleRadius(view, value == null ? Double.NaN : (double) value);
        break;
      case "axisLineColor":
        mViewManager.setAxisLineColor(view, value == null ? null : (String) value);
        break;
      case "data":
        mViewManager.setData(view, (ReadableArray) value);
        break;
      case "textColor":
        mViewManager.setTextColor(view, value == null ? null : (String) value);
        break;
      case "colors":
        mViewManager.setColors(view, (ReadableArray) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
