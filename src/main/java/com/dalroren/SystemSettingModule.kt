/*
 * Exposes screen brightness to JavaScript as a TurboModule. Reads report the current activity
 * window's brightness override when one is set, and otherwise the system brightness setting
 * divided by 255. Writes change only the current window's override. A ContentObserver registered
 * in initialize and removed in invalidate pushes the reported value through
 * emitOnBrightnessChanged whenever the system setting changes. setSystemBrightness emits the same
 * way after it writes.
 */
package com.dalroren

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = SystemSettingModule.NAME)
class SystemSettingModule(reactContext: ReactApplicationContext) :
  NativeSystemSettingSpec(reactContext) {

  private val uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)

  /**
   * Callbacks run on the main looper. Because the callback reports getSystemBrightness, a window
   * override between 0 and 1 is emitted instead of the changed system value.
   */
  private val brightnessObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
      super.onChange(selfChange)
      emitOnBrightnessChanged(getSystemBrightness())
    }
  }

  override fun initialize() {
    super.initialize()

    // 注册 ContentObserver 监听亮度变化
    reactApplicationContext.contentResolver.registerContentObserver(
      uri,
      false,
      brightnessObserver
    )
  }

  override fun invalidate() {
    super.invalidate()

    // 反注册 ContentObserver
    reactApplicationContext.contentResolver.unregisterContentObserver(brightnessObserver)
  }

  override fun getName(): String {
    return NAME
  }

  override fun getSystemBrightness(): Double {
    val activity = currentActivity
    val window = activity?.window
    val layoutParams = window?.attributes
    // Starting at -1 keeps the range check below false when there is no activity, window or
    // attributes. A negative override also falls through to the system setting.
    var windowBrightness = -1f
    if (activity != null && window != null && layoutParams != null) {
      windowBrightness = layoutParams.screenBrightness
    }
    if (windowBrightness in 0f..1f) {
      return windowBrightness.toDouble()
    }
    // Used when the setting is missing, giving 127 / 255, about 0.498. A setting of 204 gives 204
    // / 255 = 0.8.
    var systemBrightness = 127
    try {
      systemBrightness = Settings.System.getInt(
        reactApplicationContext.contentResolver,
        Settings.System.SCREEN_BRIGHTNESS
      )
    } catch (e: Settings.SettingNotFoundException) {
      // 读取失败时使用默认值
    }
    return systemBrightness / 255.0
  }

  override fun setSystemBrightness(value: Double) {
    // Nothing happens when no activity is attached. Window attributes are changed on the UI
    // thread.
    currentActivity?.runOnUiThread {
      val layoutParams = currentActivity?.window?.attributes
      // The value is clamped into 0..1, so 1.4 becomes 1.0 and -0.2 becomes 0.0. Only this window
      // changes, not the system setting.
      layoutParams?.screenBrightness = value.coerceIn(0.0, 1.0).toFloat()
      // The window applies the new brightness only when its attributes are assigned back.
      currentActivity?.window?.attributes = layoutParams
      emitOnBrightnessChanged(getSystemBrightness())
    }
  }

  companion object {
    const val NAME = "SystemSetting"
  }
}
