/*
 * Passes every prop to the base delegate unchanged and routes the single "capture" command to the
 * manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class ViewShotViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & ViewShotViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public ViewShotViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propertyName, @Nullable Object value) {
    // No custom props are declared, so only the base delegate's props are applied.
    super.setProperty(view, propertyName, value);
  }



  @Override
  public void receiveCommand(T view, String commandName, @Nullable ReadableArray args) {
    switch (commandName) {
      case "capture":
        // Reads the type string from args index 0, so args must be non-null and hold at least one
        // entry.
        mViewManager.capture(view, args.getString(0));
        break;
    }
  }
}
