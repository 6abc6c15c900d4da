/*
 * Delegate for a menu view that declares no props of its own, so all prop handling is left to the
 * base delegate.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class MenuViewManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
  MenuViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public MenuViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  /**
   * With only a default branch, every name, known or not, goes to BaseViewManagerDelegate. A new
   * menu prop needs a case here as well as a setter in MenuViewManagerInterface.
   */
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      default:
        super.setProperty(view, propName, value);
    }
  }
}
