// Stand-in for React Native's ThemedReactContext (host stand-in; see README).
package com.facebook.react.uimanager;

import android.content.Context;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
  private final int mSurfaceId;

  public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base, String moduleName, int surfaceId) {
    // The moduleName argument is dropped here; React Native keeps it for getModuleName().
    super(base, reactApplicationContext);
    mSurfaceId = surfaceId;
  }

  public int getSurfaceId() {
    return mSurfaceId;
  }
}
