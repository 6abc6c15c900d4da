/*
 * Checks that FontManagerModule registers a font file with React Native's font manager under its
 * file name without the extension, refuses a null path, and lists the .ttf files found in
 * /system/fonts.
 */
package com.draralia

import co.obreno.app.TestApp
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.common.assets.ReactFontManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FontManagerModuleTest {
  @Test
  fun registersRealFontsOnlyAndListsSystemFonts() {
    val activity = TestApp.launch()
    val fonts = TestApp.module<FontManagerModule>(activity, "FontManager")
    val font = File(activity.cacheDir, "Clock.ttf")
    // The font is copied from the test resources to a file, so registerCustomFont receives the
    // path of a real font.
    font.outputStream().use { out -> javaClass.classLoader!!.getResourceAsStream("fonts/AndroidClock.ttf")!!.use { it.copyTo(out) } }
    assertTrue(fonts.registerCustomFont(font.path))
    val typeface = ReactFontManager.getInstance().getTypeface("Clock", -1, activity.assets)
    assertEquals("Clock.ttf", shadowOf(typeface).fontDescription.familyName)
    assertFalse(fonts.registerCustomFont(null))

    // The expected list is built from the same directory with a case-insensitive .ttf filter, and
    // both lists are sorted so order does not matter.
    val names = File("/system/fonts").list()?.filter { it.lowercase().endsWith(".ttf") } ?: emptyList()
    assertEquals(names.sorted(), (fonts.systemFonts() as JavaOnlyArray).toArrayList().map { it as String }.sorted())
  }
}
