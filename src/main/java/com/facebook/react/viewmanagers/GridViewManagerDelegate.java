/*
 * Maps grid view props onto typed setters of a view manager bound to GridViewManagerInterface. Map
 * and array props are cast directly, and the string, boolean and numeric props get explicit null
 * defaults. Any name not listed falls back to BaseViewManagerDelegate, so shared view props still
 * apply.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class GridViewManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
  GridViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public GridViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "contentInset":
        mViewManager.setContentInset(view, (ReadableMap) value);
        break;
      case "itemSize":
        mViewManager.setItemSize(view, (ReadableMap) value);
        break;
      case "placeholder":
        mViewManager.setPlaceholder(view, value == null ? null : (String) value);
        break;
      // A null boolean arrives as false, so setDragEnabled cannot tell a cleared prop from an
      // explicit false.
      case "dragEnabled":
        mViewManager.setDragEnabled(view, value == null ? false : (boolean) value);
        break;
      case "data":
        mViewManager.setData(view, (ReadableArray) value);
        break;
      case "headerInfo":
        mViewManager.setHeaderInfo(view, (ReadableMap) value);
        break;
      case "colors":
        mViewManager.setColors(view, (ReadableMap) value);
        break;
      // Numbers cross the bridge as Double and are narrowed to float here, so 8.5 becomes 8.5f. A
      // null value becomes Float.NaN, so an implementation has to test it with Float.isNaN,
      // because NaN never compares equal to itself.
      case "minimumLineSpacing":
        mViewManager.setMinimumLineSpacing(view, value == null ? Float.NaN : ((Double) value).floatValue());
        break;
      case "minimumInteritemSpacing":
        mViewManager.setMinimumInteritemSpacing(view, value == null ? Float.NaN : ((Double) value).floatValue());
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
