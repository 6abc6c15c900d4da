/*
 * Maps this view's props onto a manager implementing PriveNoManagerInterface. It casts the
 * numeric, boolean, map and string values with their own null defaults. Unknown names go to
 * BaseViewManagerDelegate for the shared view props.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class PriveNoManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
  PriveNoManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public PriveNoManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      // Unlike the NaN default used for floats in the other delegates, a null radius becomes 0f,
      // so clearing the prop gives a zero radius. An input of 6.0 becomes 6f.
      case "cornerRadius":
        mViewManager.setCornerRadius(view, value == null ? 0f : ((Double) value).floatValue());
        break;
      // Null becomes false here and for clipToOutline.
      case "clickable":
        mViewManager.setClickable(view, value == null ? false : (boolean) value);
        break;
      case "clipToOutline":
        mViewManager.setClipToOutline(view, value == null ? false : (boolean) value);
        break;
      case "source":
        mViewManager.setSource(view, (ReadableMap) value);
        break;
      case "placeholder":
        mViewManager.setPlaceholder(view, value == null ? null : (String) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
