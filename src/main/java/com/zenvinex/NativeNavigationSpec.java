/*
 * Declares the React Native module "Navigation" with three abstract methods: push, pop and
 * popToTop. None returns a value or takes a Promise, so JavaScript calls them asynchronously and
 * cannot await their completion.
 */
package com.zenvinex;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeNavigationSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "Navigation";

  public NativeNavigationSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
    @Nonnull
  public String getName() {
    return NAME;
  }


  @ReactMethod
  public abstract void push(String route);

  @ReactMethod
  public abstract void pop();

  @ReactMethod
  public abstract void popToTop();
}
