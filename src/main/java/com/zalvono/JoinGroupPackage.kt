/*
 * Registers JoinGroupModule with React Native. getModule builds the module only when it is asked
 * for its NAME, and the info provider describes the module as a TurboModule that is created
 * lazily.
 */
package com.zalvono

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class JoinGroupPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == JoinGroupModule.NAME) JoinGroupModule(reactContext) else null

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider =
    ReactModuleInfoProvider {
      // The name and className both use JoinGroupModule.NAME, and replacing an existing module of
      // that name is not allowed.
      mutableMapOf<String, ReactModuleInfo>().apply {
        put(
          JoinGroupModule.NAME,
          ReactModuleInfo(
            name = JoinGroupModule.NAME,
            className = JoinGroupModule.NAME,
            canOverrideExistingModule = false,
            needsEagerInit = false,
            isCxxModule = false,
            isTurboModule = true,
          ),
        )
      }
    }
}
