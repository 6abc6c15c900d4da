/*
 * Registers one native module with React Native. The package creates a PrideVioModule only when
 * asked for it by name, and describes it as a lazily created TurboModule that cannot replace an
 * existing module of the same name.
 */
package com.pridevio

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class PrideVioPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
    // Any other name yields null, so this package offers no other modules.
    if (name != PrideVioModule.NAME) {
      return null
    }

    return PrideVioModule(reactContext)
  }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider =
    ReactModuleInfoProvider {
      val moduleInfos: MutableMap<String, ReactModuleInfo> = HashMap()
      moduleInfos[PrideVioModule.NAME] = ReactModuleInfo(
        name = PrideVioModule.NAME,
        className = PrideVioModule.NAME,
        canOverrideExistingModule = false,
        needsEagerInit = false,
        isCxxModule = false,
        isTurboModule = true
      )
      moduleInfos
    }
}
