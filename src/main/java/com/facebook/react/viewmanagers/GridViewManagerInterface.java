/*
 * Setters for the grid view props that GridViewManagerDelegate calls. Inset, item size, header
 * info and colors arrive as maps and data as an array. Drag arrives as a primitive boolean, and
 * the two spacings as floats that are NaN when the prop is null.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface GridViewManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setContentInset(T view, @Nullable ReadableMap value);
  void setItemSize(T view, @Nullable ReadableMap value);
  void setPlaceholder(T view, @Nullable String value);
  void setDragEnabled(T view, boolean value);
  void setData(T view, @Nullable ReadableArray value);
  void setHeaderInfo(T view, @Nullable ReadableMap value);
  void setColors(T view, @Nullable ReadableMap value);
  void setMinimumLineSpacing(T view, float value);
  void setMinimumInteritemSpacing(T view, float value);
}
