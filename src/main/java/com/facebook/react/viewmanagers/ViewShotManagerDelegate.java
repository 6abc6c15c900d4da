/*
 * Delegate for a capture view with no props of its own: all props go to the base delegate, and the
 * single command is forwarded to the manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class ViewShotManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
  ViewShotManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public ViewShotManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      default:
        super.setProperty(view, propName, value);
    }
  }
  /**
   * capture takes no arguments, so args is never read. Other command names do nothing.
   */
  @Override
  public void receiveCommand(T view, String commandName, @Nullable ReadableArray args) {
    switch (commandName) {
      case "capture":
        mViewManager.capture(view);
        break;
    }
  }
}
