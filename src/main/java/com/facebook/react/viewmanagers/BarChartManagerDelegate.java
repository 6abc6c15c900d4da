/*
 * Routes bar chart prop updates from React to the matching setter on a view manager that both
 * extends BaseViewManager and implements BarChartManagerInterface. setProperty switches on the
 * prop name, casts the raw bridge value to the type that setter takes, and hands any unmatched
 * name to the base delegate for the props every view shares.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class BarChartManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
  BarChartManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public BarChartManagerDelegate(U viewManager) {
    super(viewManager);
  }
  /**
   * String props map null straight through. Array props depend on a cast of null yielding null, so
   * a cleared prop still reaches its setter, as null, instead of being skipped.
   */
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "highlightColor":
        mViewManager.setHighlightColor(view, value == null ? null : (String) value);
        break;
      case "axisLineColor":
        mViewManager.setAxisLineColor(view, value == null ? null : (String) value);
        break;
      case "labelTextColor":
        mViewManager.setLabelTextColor(view, value == null ? null : (String) value);
        break;
      case "textColor":
        mViewManager.setTextColor(view, value == null ? null : (String) value);
        break;
      case "colors":
        mViewManager.setColors(view, (ReadableArray) value);
        break;
      case "stackLabels":
        mViewManager.setStackLabels(view, (ReadableArray) value);
        break;
      case "data":
        mViewManager.setData(view, (ReadableArray) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
