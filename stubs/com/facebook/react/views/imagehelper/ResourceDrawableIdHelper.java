// Stand-in for React Native's ResourceDrawableIdHelper (host stand-in; see README).
package com.facebook.react.views.imagehelper;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceDrawableIdHelper {
  public static final ResourceDrawableIdHelper instance = new ResourceDrawableIdHelper();

  public Drawable getResourceDrawable(Context context, String name) {
    // Unlike React Native's helper, a numeric name is not taken as the drawable id itself.
    int id = name == null || name.isEmpty() ? 0
      : context.getResources().getIdentifier(name.toLowerCase().replace("-", "_"), "drawable", context.getPackageName());
    return id == 0 ? null : context.getDrawable(id);
  }
}
