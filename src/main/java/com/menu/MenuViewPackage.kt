/*
 * Registers one native view manager, MenuViewManager, with React Native, and no native modules.
 */
package com.menu

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class MenuViewPackage: ReactPackage {
  /**
   * Every call builds a fresh list holding a new manager instance.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
    val viewManagers = mutableListOf<ViewManager<*, *>>()
    viewManagers.add(MenuViewManager())
    return viewManagers
  }

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return emptyList()
  }
}
