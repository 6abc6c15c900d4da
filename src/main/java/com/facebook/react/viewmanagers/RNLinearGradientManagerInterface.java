/*
 * Lists the props a linear gradient view manager accepts. Colours, locations and border radii
 * arrive as arrays, and the angle centre and the start and end points arrive as maps.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface RNLinearGradientManagerInterface<T extends View> {
  void setBorderRadii(T view, @Nullable ReadableArray value);
  void setColors(T view, @Nullable ReadableArray value);
  void setLocations(T view, @Nullable ReadableArray value);
  /**
   * Unlike the array and map props, angle and useAngle are primitives, so they cannot be null.
   */
  void setAngle(T view, float value);
  void setUseAngle(T view, boolean value);
  void setAngleCenter(T view, @Nullable ReadableMap value);
  void setStartPoint(T view, @Nullable ReadableMap value);
  void setEndPoint(T view, @Nullable ReadableMap value);
}
