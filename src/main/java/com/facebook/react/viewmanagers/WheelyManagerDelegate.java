/*
 * Routes prop updates that arrive by name to the typed setters of a manager that implements
 * WheelyManagerInterface, converting each raw value to the setter's type first.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class WheelyManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & WheelyManagerInterface<T>>
    extends BaseViewManagerDelegate<T, U> {
  public WheelyManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    // Any name not matched below is passed to the base delegate's setProperty, so only these four
    // props are handled here.
    switch (propName) {
      case "options":
        mViewManager.setOptions(view, value == null ? null : (ReadableArray) value);
        break;
      case "fontFamily":
        mViewManager.setFontFamily(view, value == null ? null : (String) value);
        break;
      case "color":
        mViewManager.setColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "index":
        // Numbers arrive as Double, so the index is truncated with intValue (2.0 becomes 2), and a
        // null value becomes 0.
        mViewManager.setIndex(view, value == null ? 0 : ((Double) value).intValue());
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
