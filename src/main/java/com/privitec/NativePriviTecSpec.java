/*
 * Declares the React Native module "PriviTec". Its two checks block and return booleans at once,
 * while registerApp and the login and share methods run asynchronously.
 */
package com.privitec;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativePriviTecSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "PriviTec";

  public NativePriviTecSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
    @Nonnull
  public String getName() {
    return NAME;
  }


  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean isQQAppInstalled();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean isWXAppInstalled();

  /**
   * Takes the QQ and WX app ids plus two optional deep links. It returns nothing and takes no
   * Promise, so callers get no signal of success.
   */
  @ReactMethod
  public abstract void registerApp(String qqAppId, String wxAppId, @Nullable String qqDeepLink, @Nullable String wxDeepLink);

  /**
   * The results of qqLogin, wxLogin and shareLocalImage reach JavaScript only through the Promise
   * each method receives.
   */
  @ReactMethod
  public abstract void qqLogin(Promise promise);

  @ReactMethod
  public abstract void wxLogin(Promise promise);

  @ReactMethod
  public abstract void shareLocalImage(String platform, String url, Promise promise);
}
