// Stand-in for React Native's ReactActivityDelegate (host stand-in; see README).
package com.facebook.react;

import android.app.Activity;
import com.facebook.react.bridge.ReactContext;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mMainComponentName;
  }

  public ReactContext getCurrentReactContext() {
    // Builds the context on demand; React Native's delegate gives null before startup.
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost().getReactContext();
  }
}
