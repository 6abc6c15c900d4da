/*
 * Exposes one native module to React Native. getModule creates a DocumentModule only when asked
 * for DocumentModule.NAME and returns null for any other name. The info provider describes that
 * same module as having constants, needing no eager initialisation and not overriding an existing
 * module.
 */
package com.prilaria;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class DocumentPackage extends TurboReactPackage {
  @Override
  public NativeModule getModule(String name, ReactApplicationContext reactContext) {
    if (name.equals(DocumentModule.NAME)) {
      return new DocumentModule(reactContext);
    } else {
      return null;
    }
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return () -> {
      final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
      // This build flag alone decides whether the module is reported as a TurboModule, while every
      // other field of its info stays fixed.
      boolean isTurboModule = BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
      moduleInfos.put(
        DocumentModule.NAME,
        new ReactModuleInfo(
          DocumentModule.NAME,
          DocumentModule.NAME,
          false, // canOverrideExistingModule
          false, // needsEagerInit
          true, // hasConstants
          false, // isCxxModule
          isTurboModule // isTurboModule
        ));
      return moduleInfos;
    };
  }
}
