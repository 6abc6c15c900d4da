/*
 * Supplies the Navigation module to React Native: getModule creates it only for that exact name
 * and returns null for any other.
 */
package com.zenvinex

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class NavigationPackage: BaseReactPackage() {
  override fun getModule(
    name: String,
    reactContext: ReactApplicationContext,
  ): NativeModule? =
    if (name == NavigationModule.NAME) NavigationModule(reactContext) else null

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
    return ReactModuleInfoProvider {
      // Describes it as a TurboModule that does not override an existing module, is not eagerly
      // initialized and is not a C++ module.
      mapOf(
        NavigationModule.NAME to
          ReactModuleInfo(
            NavigationModule.NAME,
            NavigationModule.NAME,
            false,
            false,
            false,
            true
          )
      )
    }
  }
}
