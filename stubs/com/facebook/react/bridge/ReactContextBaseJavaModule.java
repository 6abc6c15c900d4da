// Stand-in for React Native's ReactContextBaseJavaModule (host stand-in; see README).
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext mReactApplicationContext;
  protected Callback mEventEmitterCallback;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    mReactApplicationContext = reactContext;
  }

  public final ReactApplicationContext getReactApplicationContext() {
    return mReactApplicationContext;
  }

  public final Activity getCurrentActivity() {
    return mReactApplicationContext.getCurrentActivity();
  }

  @Override
  public void initialize() {}

  @Override
  public void invalidate() {}
}
