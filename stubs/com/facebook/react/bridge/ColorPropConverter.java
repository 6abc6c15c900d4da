// Stand-in for React Native's ColorPropConverter (host stand-in; see README).
package com.facebook.react.bridge;

import android.content.Context;

public class ColorPropConverter {
  public static Integer getColor(Object value, Context context) {
    return value == null ? null : (int) ((Number) value).longValue();
  }
}
