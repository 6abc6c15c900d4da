/*
 * Hosts a React screen named by NavigationParams.componentName at the moment the activity asks,
 * through the default delegate with Fabric set by the new-architecture flag.
 */
package com.zenvinex

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

class AppShellActivity: ReactActivity() {
  override fun getMainComponentName(): String = NavigationParams.componentName
  override fun createReactActivityDelegate(): ReactActivityDelegate = DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)
}
