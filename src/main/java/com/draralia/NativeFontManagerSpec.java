/*
 * Declares the contract for a React Native module registered as "FontManager". A subclass must
 * implement its two methods. Both are blocking synchronous methods, so JavaScript gets their
 * return values directly rather than through a callback or promise.
 */
package com.draralia;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeFontManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "FontManager";

  public NativeFontManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
    @Nonnull
  public String getName() {
    return NAME;
  }


  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableArray systemFonts();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean registerCustomFont(String fontPath);
}
