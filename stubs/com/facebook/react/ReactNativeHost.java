// Stand-in for React Native's ReactNativeHost (host stand-in; see README).
package com.facebook.react;

import android.app.Application;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactApplicationContext mContext;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  protected abstract List<ReactPackage> getPackages();

  public abstract boolean getUseDeveloperSupport();

  public ReactApplicationContext getReactContext() {
    // React Native's ReactNativeHost has no such method; its context comes through a
    // ReactInstanceManager.
    if (mContext == null) {
      mContext = new ReactApplicationContext(mApplication);
      mContext.packages.addAll(getPackages());
    }
    return mContext;
  }
}
