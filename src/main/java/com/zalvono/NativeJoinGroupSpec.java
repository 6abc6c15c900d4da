/*
 * Declares the React Native module "JoinGroup" with one abstract method, joinQQGroup. It takes two
 * strings and, as a blocking synchronous method, returns its boolean result to JavaScript
 * directly.
 */
package com.zalvono;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeJoinGroupSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "JoinGroup";

  public NativeJoinGroupSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
    @Nonnull
  public String getName() {
    return NAME;
  }


  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean joinQQGroup(String number, String key);
}
