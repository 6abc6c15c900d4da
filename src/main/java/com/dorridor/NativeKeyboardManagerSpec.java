/*
 * Defines the JavaScript-facing contract of the "KeyboardManager" module, which is the name
 * getName reports. Subclasses supply the four method bodies.
 */
package com.dorridor;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeKeyboardManagerSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec, TurboModule {
  public static final String NAME = "KeyboardManager";

  public NativeKeyboardManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void addObserver();

  @ReactMethod
  public abstract void removeObserver();

  /**
   * Runs as a blocking synchronous call, so JavaScript gets the boolean back directly instead of
   * through a callback.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean isVisible();

  /**
   * The outcome is reported by resolving or rejecting the promise, not by a return value.
   */
  @ReactMethod
  public abstract void dismiss(Promise promise);
}
