/*
 * Defines the SystemSetting native module contract that subclasses fill in: a synchronous
 * brightness read, a brightness write, and an onBrightnessChanged event raised through
 * emitOnBrightnessChanged.
 */
package com.dalroren;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeSystemSettingSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "SystemSetting";

  public NativeSystemSettingSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  protected final void emitOnBrightnessChanged(double value) {
    mEventEmitterCallback.invoke("onBrightnessChanged", value);
  }

  /**
   * Blocking synchronous, so JavaScript gets the double as a direct return value while its thread
   * waits.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getSystemBrightness();

  @ReactMethod
  public abstract void setSystemBrightness(double value);
}
