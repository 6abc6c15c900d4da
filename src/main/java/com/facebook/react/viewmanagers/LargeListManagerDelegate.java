/*
 * Connects a large list view's props and imperative commands to a manager implementing
 * LargeListManagerInterface. setProperty unwraps each bridge value by prop name and falls back to
 * the base delegate for unknown names. receiveCommand reads positional arguments for scroll
 * commands and forwards them to the manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class LargeListManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
  LargeListManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public LargeListManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "selectedColors":
        mViewManager.setSelectedColors(view, (ReadableMap) value);
        break;
      case "selectedUuid":
        mViewManager.setSelectedUuid(view, value == null ? null : (String) value);
        break;
      case "data":
        mViewManager.setData(view, (ReadableArray) value);
        break;
      // The Double is truncated toward zero, so 2.0 gives 2 and 1.9 gives 1. Null becomes 0, so a
      // listType of 0 looks the same as a cleared prop.
      case "listType":
        mViewManager.setListType(view, value == null ? 0 : ((Double) value).intValue());
        break;
      case "itemHeight":
        mViewManager.setItemHeight(view, value == null ? Float.NaN : ((Double) value).floatValue());
        break;
      case "contentInset":
        mViewManager.setContentInset(view, (ReadableMap) value);
        break;
      case "colors":
        mViewManager.setColors(view, (ReadableMap) value);
        break;
      case "icons":
        mViewManager.setIcons(view, (ReadableMap) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
  /**
   * Arguments are read by position: scrollToIndex takes an int index at 0 and an animated boolean
   * at 1, and scrollToBottom takes animated at 0. Command names not listed drop out of the switch
   * and do nothing, with no base delegate call.
   */
  @Override
  public void receiveCommand(T view, String commandName, @Nullable ReadableArray args) {
    switch (commandName) {
      case "scrollToIndex":
        mViewManager.scrollToIndex(view, args.getInt(0), args.getBoolean(1));
        break;
      case "scrollToTop":
        mViewManager.scrollToTop(view);
        break;
      case "scrollToBottom":
        mViewManager.scrollToBottom(view, args.getBoolean(0));
        break;
    }
  }
}
