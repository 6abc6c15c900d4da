/*
 * Abstract base for the native "PrideVio" module, whose name is reported through getName.
 * Subclasses implement four methods. The three void ones are plain @ReactMethod calls that return
 * nothing to JS, while getDeviceName is a blocking synchronous method that returns its String
 * directly to the JS caller.
 */
package com.pridevio;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePrideVioSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "PrideVio";

  public NativePrideVioSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void showStandardWindowButton();

  @ReactMethod
  public abstract void hideStandardWindowButton();

  @ReactMethod
  public abstract void exitApp();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String getDeviceName();

}
