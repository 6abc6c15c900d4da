/*
 * Checks that SystemSettingModule reports screen brightness as a fraction from 0 to 1, emits
 * onBrightnessChanged when the system value changes, and clamps values passed to
 * setSystemBrightness into that range on the activity window.
 */
package com.dalroren

import android.os.Looper
import android.provider.Settings
import co.obreno.app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemSettingModuleTest {
  @Test
  fun brightnessFromWindowOrSystemAndChangesEmitted() {
    val activity = TestApp.launch()
    val setting = TestApp.module<SystemSettingModule>(activity, "SystemSetting")
    val events = TestApp.context(activity).moduleEvents
    // 51 on the 0–255 system brightness scale reads as 0.2; idling the looper lets the module see
    // the change and emit it.
    Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 51)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(0.2, setting.systemBrightness, 1e-9)
    assertEquals(listOf("onBrightnessChanged", 0.2), events.last().toList())

    // 1.5 is expected to clamp to 1 and -2.0 to 0, and each clamped value is emitted.
    setting.setSystemBrightness(1.5)
    assertEquals(1f, activity.window.attributes.screenBrightness)
    assertEquals(listOf("onBrightnessChanged", 1.0), events.last().toList())
    setting.setSystemBrightness(-2.0)
    assertEquals(0.0, setting.systemBrightness, 0.0)
    assertEquals(listOf("onBrightnessChanged", 0.0), events.last().toList())
  }
}
