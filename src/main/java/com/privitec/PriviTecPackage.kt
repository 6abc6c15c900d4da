/*
 * Serves PriviTecModule to React Native. getModule returns a new instance only for the name
 * "PriviTec" and null for any other name. The info provider lists that one name as a lazily
 * created TurboModule that may not override an existing module of the same name.
 */
package com.privitec

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

/**
 * RN 包声明：将 `PriviTecModule` 注册为 TurboModule。
 */
class PriviTecPackage : BaseReactPackage() {

  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
    return if (name == PriviTecModule.NAME) {
      PriviTecModule(reactContext)
    } else {
      null
    }
  }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
    return ReactModuleInfoProvider {
      val map: MutableMap<String, ReactModuleInfo> = HashMap()
      map[PriviTecModule.NAME] = ReactModuleInfo(
        PriviTecModule.NAME,
        PriviTecModule.NAME,
        false, // canOverrideExistingModule
        false, // needsEagerInit
        false, // isCxxModule
        true // isTurboModule
      )
      map
    }
  }
}
