/*
 * Registers SystemSettingModule with React Native. getModule builds a new module only when asked
 * for its NAME and returns null for any other name. The info provider describes that single name
 * as a TurboModule that is created lazily and cannot replace an existing module.
 */
package com.dalroren

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class SystemSettingPackage : BaseReactPackage() {

  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
    return if (name == SystemSettingModule.NAME) {
      SystemSettingModule(reactContext)
    } else {
      null
    }
  }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
    return ReactModuleInfoProvider {
      val map: MutableMap<String, ReactModuleInfo> = HashMap()
      map[SystemSettingModule.NAME] = ReactModuleInfo(
        SystemSettingModule.NAME,
        SystemSettingModule.NAME,
        false, // canOverrideExistingModule
        false, // needsEagerInit
        false, // isCxxModule
        true // isTurboModule
      )
      map
    }
  }
}
