/*
 * Checks that MenuView turns a secondary mouse button press into one onMenuViewContextMenu event
 * with its point in dp, and that a primary press sends nothing.
 */
package com.menu

import android.view.InputDevice
import android.view.MotionEvent
import co.obreno.app.TestApp
import com.facebook.react.views.view.ReactViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class MenuViewTest {
  private fun press(button: Int) = MotionEvent.obtain(0, 0, MotionEvent.ACTION_BUTTON_PRESS, 1,
    arrayOf(MotionEvent.PointerProperties().apply { toolType = MotionEvent.TOOL_TYPE_MOUSE }),
    arrayOf(MotionEvent.PointerCoords().apply { x = 200f; y = 100f }), 0, button, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0)

  @Test
  fun secondaryPressSendsContextMenuInDpPrimarySendsNothing() {
    val activity = TestApp.launch()
    val menu = TestApp.view<ReactViewGroup>(activity, "MenuView")
    menu.dispatchGenericMotionEvent(press(MotionEvent.BUTTON_PRIMARY))
    menu.dispatchGenericMotionEvent(press(MotionEvent.BUTTON_SECONDARY))
    val sent = TestApp.events(activity).filter { it.viewTag == menu.id }
    assertEquals(listOf("onMenuViewContextMenu"), sent.map { it.name })
    // At xhdpi the density is 2, so the press at 200, 100 px is reported as 100, 50.
    assertEquals(listOf(100.0, 50.0), listOf(sent[0].data!!.getDouble("x"), sent[0].data!!.getDouble("y")))
  }
}
