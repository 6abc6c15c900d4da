/*
 * Declares the React Native module "SimpleUuid" with one abstract method, v4, which returns a
 * String. Because v4 is a blocking synchronous method, JavaScript receives the string as an
 * immediate return value.
 */
package com.mitevel;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeSimpleUuidSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "SimpleUuid";

  public NativeSimpleUuidSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
    @Nonnull
  public String getName() {
    return NAME;
  }


  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String v4();
}
