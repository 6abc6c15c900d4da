/*
 * Registers the font module with React Native as a TurboModule: getModule creates the module on
 * request by name, and the info provider describes it under that same name so the runtime can load
 * it lazily.
 */
package com.draralia

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class FontManagerPackage : BaseReactPackage() {

  /**
   * Any other name returns null, which tells React Native that this package does not supply that
   * module.
   */
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
    if (name == FontManagerModule.NAME) {
      return FontManagerModule(reactContext)
    } else {
      return null
    }
  }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
    return ReactModuleInfoProvider {
      val moduleInfos: MutableMap<String, ReactModuleInfo> = HashMap()
      moduleInfos[FontManagerModule.NAME] = ReactModuleInfo(
        FontManagerModule.NAME,
        FontManagerModule.NAME,
        false, // canOverrideExistingModule
        false, // needsEagerInit
        false, // isCxxModule
        true // isTurboModule
      )
      moduleInfos
    }
  }
}
