/*
 * Checks the Wheely picker, a WheelPicker with five options that starts at index 1. Touch drags
 * are fed straight to onTouchEvent, and the onWheelyIndexChange events are read back as indexes. A
 * drag is reported only when the wheel settles on a different item, so a drag that ends on the
 * current item, or past the end it already sits at, reports nothing. Props are pushed through the
 * manager to change the index and the font.
 */
package com.ixratia

import android.graphics.Typeface
import android.view.MotionEvent
import co.obreno.app.TestApp
import com.aigestudio.wheelpicker.WheelPicker
import com.draralia.FontManagerModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WheelyTest {
  private val activity = TestApp.launch()
  private val wheel = TestApp.view<WheelPicker>(activity, "Wheely", mapOf("options" to listOf("a", "b", "c", "d", "e"), "index" to 1))

  // Finger moves up by dy px; an item is 32 px (2 x 16dp text).
  private fun drag(dy: Float) = listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_UP to dy)
    .forEach { (a, d) -> wheel.onTouchEvent(MotionEvent.obtain(0, 0, a, 50f, 200 - d, 0)) }

  private fun indexes() = TestApp.events(activity).filter { it.name == "onWheelyIndexChange" }.map { it.data!!.getInt("index") }

  @Test
  fun scrollToAnotherItemSendsIndex() {
    // 64 px is two 32 px items, so the wheel moves from index 1 to 3.
    drag(64f)
    assertEquals(listOf(3), indexes())
    assertEquals(3, wheel.selectedItemPosition)
  }

  @Test
  fun indexPropAndDragsSettlingOnTheSameItemSendNothingAndDragsClamp() {
    TestApp.manager<WheelPicker>(activity, "Wheely").updateProperties(wheel, TestApp.js(mapOf("index" to 4)) as com.facebook.react.bridge.ReadableMap)
    assertEquals(4, wheel.selectedItemPosition)
    // After the index prop moves the wheel to 4, the last option, a 10 px drag settles back on it
    // and a 200 px drag clamps at it; neither reports.
    drag(10f)
    drag(200f)
    assertEquals(listOf<Int>(), indexes())
    drag(-500f)
    assertEquals(listOf(0), indexes())
  }

  @Test
  fun fontFamilyUsesRegisteredFontElseBold() {
    // A file written to the cache dir is registered as font Brand; with fontFamily cleared the
    // wheel falls back to Typeface.DEFAULT_BOLD, and the typeface it used for Brand must equal the
    // one ReactFontManager returns for that name.
    val font = File(activity.cacheDir, "Brand.ttf").apply { writeBytes(ByteArray(16)) }
    assertTrue(TestApp.module<FontManagerModule>(activity, "FontManager").registerCustomFont(font.path))
    val manager = TestApp.manager<WheelPicker>(activity, "Wheely")
    manager.updateProperties(wheel, TestApp.js(mapOf("fontFamily" to "Brand")) as com.facebook.react.bridge.ReadableMap)
    val brand = wheel.typeface
    manager.updateProperties(wheel, TestApp.js(mapOf("fontFamily" to null)) as com.facebook.react.bridge.ReadableMap)
    assertSame(Typeface.DEFAULT_BOLD, wheel.typeface)
    assertEquals(brand, com.facebook.react.common.assets.ReactFontManager.getInstance().getTypeface("Brand", -1, null))
  }
}
