/*
 * Setters and commands that LargeListManagerDelegate invokes. The props arrive as maps, an array,
 * a string, an int list type and a float item height. The three scroll methods are reached only
 * through receiveCommand, with index and animated flags taken from the command's argument array.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface LargeListManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setSelectedColors(T view, @Nullable ReadableMap value);
  void setSelectedUuid(T view, @Nullable String value);
  void setData(T view, @Nullable ReadableArray value);
  void setListType(T view, int value);
  void setItemHeight(T view, float value);
  void setContentInset(T view, @Nullable ReadableMap value);
  void setColors(T view, @Nullable ReadableMap value);
  void setIcons(T view, @Nullable ReadableMap value);
  void scrollToIndex(T view, int index, boolean animated);
  void scrollToTop(T view);
  void scrollToBottom(T view, boolean animated);
}
