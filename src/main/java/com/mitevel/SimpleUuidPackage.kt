/*
 * Supplies the SimpleUuid module to React Native: getModule builds it on request by name, and the
 * info provider describes it in advance so it need not be created eagerly.
 */
package com.mitevel

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class SimpleUuidPackage : BaseReactPackage() {
  override fun getModule(
    name: String,
    reactContext: ReactApplicationContext,
  ): NativeModule? =
    if (name == SimpleUuidModule.NAME) SimpleUuidModule(reactContext)
    else null

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
    return ReactModuleInfoProvider {
      // The flags mark it as not overriding an existing module, not eagerly initialized, not a C++
      // module, and a TurboModule.
      mapOf(
        SimpleUuidModule.NAME to
          ReactModuleInfo(
            SimpleUuidModule.NAME,
            SimpleUuidModule.NAME,
            false,
            false,
            false,
            true
          )
      )
    }
  }
}
