// Stand-in for React Native's BaseViewManagerDelegate (host stand-in; see README).
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;

public abstract class BaseViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T>> implements ViewManagerDelegate<T> {
  protected final U mViewManager;

  public BaseViewManagerDelegate(U viewManager) {
    mViewManager = viewManager;
  }

  /**
   * Does nothing here; React Native's delegate applies base view props such as opacity.
   */
  @Override
  public void setProperty(T view, String propName, Object value) {}

  @Override
  public void receiveCommand(T view, String commandName, ReadableArray args) {}
}
