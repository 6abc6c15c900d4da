// Stand-in for React Native's ReactActivityDelegate (host stand-in; see README).
package com.facebook.react;

import android.app.Activity;
import androidx.annotation.Nullable;
import com.facebook.react.bridge.ReactContext;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final @Nullable String mMainComponentName;

  public ReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  public @Nullable String getMainComponentName() {
    return mMainComponentName;
  }

  public @Nullable ReactContext getCurrentReactContext() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost().getReactContext();
  }
}
