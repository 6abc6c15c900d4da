/*
 * Exposes the keyboard manager native module to React Native. getModule creates a
 * KeyboardManagerModule only when the requested name equals KeyboardManagerModule.NAME. The info
 * provider describes that same single module under the same name, so the two methods must agree on
 * it.
 */
package com.dorridor;

import androidx.annotation.Nullable;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class KeyboardManagerPackage extends TurboReactPackage {

  @Nullable
  @Override
  public NativeModule getModule(String name, ReactApplicationContext reactContext) {
    // Any other name returns null, meaning this package does not supply that module.
    if (name.equals(KeyboardManagerModule.NAME)) {
      return new KeyboardManagerModule(reactContext);
    } else {
      return null;
    }
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return () -> {
      final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
      moduleInfos.put(
        KeyboardManagerModule.NAME,
        new ReactModuleInfo(
          KeyboardManagerModule.NAME,
          KeyboardManagerModule.NAME,
          false, // canOverrideExistingModule
          false, // needsEagerInit
          true, // hasConstants
          false, // isCxxModule
          BuildConfig.IS_NEW_ARCHITECTURE_ENABLED // isTurboModule
        ));
      return moduleInfos;
    };
  }
}
