/*
 * Native module called from JavaScript that reports a device name and can end the app.
 */
package com.pridevio

import android.os.Build
import android.provider.Settings

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import kotlin.system.exitProcess

@ReactModule(name = PrideVioModule.NAME)
class PrideVioModule(reactContext: ReactApplicationContext) :
  NativePrideVioSpec(reactContext) {

  override fun getName(): String {
    return NAME
  }

  override fun getDeviceName(): String {
    val contentResolver = reactApplicationContext.contentResolver

    // 获取默认设备名称
    val deviceName = Settings.Global.getString(contentResolver, "device_name")

    // 如果无法获取设备名称，则使用制造商和型号来生成一个名称
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL

    // The global "device_name" setting wins when it is set. Otherwise the manufacturer is added in
    // front of the model only if the model does not already start with it (ignoring case), so
    // "Maker" with "Maker Z2" gives "Maker Z2".
    return if (deviceName == null) {
      if (model.startsWith(manufacturer, true)) {
        model
      } else {
        "$manufacturer $model"
      }
    } else {
      deviceName
    }
  }

  override fun exitApp() {
    // If there is no current activity, only the process is ended; otherwise the activity and those
    // below it in its task are finished first, and then the process exits with status 0.
    reactApplicationContext.currentActivity?.finishAffinity()
    exitProcess(0)
  }

  override fun hideStandardWindowButton() {

  }

  override fun showStandardWindowButton() {

  }

  companion object {
    const val NAME = "PrideVio"
  }
}
