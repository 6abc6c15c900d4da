/*
 * Setters the PriveNo delegate calls. The radius arrives as a float that is 0 when null, the two
 * flags as false-defaulted booleans, and the source and placeholder as nullable values.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface PriveNoManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setCornerRadius(T view, float value);
  void setClickable(T view, boolean value);
  void setClipToOutline(T view, boolean value);
  void setSource(T view, @Nullable ReadableMap value);
  void setPlaceholder(T view, @Nullable String value);
}
