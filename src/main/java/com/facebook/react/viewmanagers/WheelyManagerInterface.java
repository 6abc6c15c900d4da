/*
 * Lists the props a manager must accept for views of type T. The options, fontFamily and color
 * props may be null, while index is a primitive int and is never null.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface WheelyManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setOptions(T view, @Nullable ReadableArray value);
  void setFontFamily(T view, @Nullable String value);
  void setColor(T view, @Nullable Integer value);
  void setIndex(T view, int value);
}
