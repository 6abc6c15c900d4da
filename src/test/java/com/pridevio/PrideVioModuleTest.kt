/*
 * Checks the device name PrideVio reports. It is the manufacturer and model joined, without
 * repeating a manufacturer the model already starts with, whatever its letter case. A device_name
 * value in Settings.Global takes over when one is set.
 */
package com.pridevio

import android.provider.Settings
import co.obreno.app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class PrideVioModuleTest {
  @Test
  fun deviceNameFromSettingElseMakerAndModel() {
    val activity = TestApp.launch()
    val pride = TestApp.module<PrideVioModule>(activity, "PrideVio")
    ShadowBuild.setManufacturer("Acme")
    ShadowBuild.setModel("Phone 7")
    assertEquals("Acme Phone 7", pride.deviceName)
    ShadowBuild.setModel("ACME Phone 8")
    assertEquals("ACME Phone 8", pride.deviceName)
    Settings.Global.putString(activity.contentResolver, "device_name", "Desk tablet")
    assertEquals("Desk tablet", pride.deviceName)
  }
}
