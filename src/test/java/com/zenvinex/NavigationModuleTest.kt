/*
 * Robolectric test of NavigationModule. push("Settings") is expected to start AppShellActivity
 * showing the "Settings" component. popToTop from there should start MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, and pop should finish the shell. The main looper is idled after each
 * call, so any work the module posted runs before the checks.
 */
package com.zenvinex

import android.content.Intent
import android.os.Looper
import co.obreno.app.MainActivity
import co.obreno.app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationModuleTest {
  @Test
  fun pushShowsComponentThenPopAndPopToTop() {
    val main = TestApp.launch()
    val nav = TestApp.module<NavigationModule>(main, "Navigation")
    nav.push("Settings")
    shadowOf(Looper.getMainLooper()).idle()
    val pushed = shadowOf(main).nextStartedActivity
    assertEquals(AppShellActivity::class.java.name, pushed.component!!.className)
    // setup() takes the shell through resume so that popToTop starts from it, which is why the
    // next intent is read from the shell.
    val shell = Robolectric.buildActivity(AppShellActivity::class.java, pushed).setup().get()
    assertEquals("Settings", shell.reactActivityDelegate.mainComponentName)

    nav.popToTop()
    shadowOf(Looper.getMainLooper()).idle()
    val top = shadowOf(shell).nextStartedActivity
    assertEquals(MainActivity::class.java.name, top.component!!.className)
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, top.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)

    nav.pop()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(shell.isFinishing)
  }
}
