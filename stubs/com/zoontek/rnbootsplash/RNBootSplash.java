// Stand-in for react-native-bootsplash's RNBootSplash (its Android code needs React Native's codegen).
package com.zoontek.rnbootsplash;

import android.app.Activity;

public final class RNBootSplash {
  public static void init(Activity activity, int themeResId) {
    activity.setTheme(themeResId);
  }
}
