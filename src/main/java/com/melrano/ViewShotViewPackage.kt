/*
 * Registers the view-shot component with React Native, contributing no native modules and one
 * ViewShotViewManager in a new list per createViewManagers call.
 */
package com.melrano

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ViewShotViewPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    emptyList()

  override fun createViewManagers(
    reactContext: ReactApplicationContext
  ): List<ViewManager<*, *>> = mutableListOf(ViewShotViewManager())
}
