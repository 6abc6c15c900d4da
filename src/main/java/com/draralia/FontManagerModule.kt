/*
 * Exposes two font operations to React Native through the generated module spec. systemFonts
 * reports the names of the .ttf files found in /system/fonts. registerCustomFont loads a font file
 * into a Typeface and registers it with ReactFontManager under the file's name minus its
 * extension.
 */
package com.draralia

import android.graphics.Typeface
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableArray
import com.facebook.react.common.assets.ReactFontManager
import com.facebook.react.module.annotations.ReactModule
import java.io.File

@ReactModule(name = FontManagerModule.NAME)
class FontManagerModule(reactContext: ReactApplicationContext) :
  NativeFontManagerSpec(reactContext) {

  override fun getName(): String {
    return NAME
  }

  override fun systemFonts(): WritableArray {
    val systemFontsDirectory = File("/system/fonts")
    // The extension match ignores case, so "Roboto.TTF" is listed too; listFiles gives null when
    // the directory cannot be read.
    val systemFontFiles = systemFontsDirectory.listFiles() { _, name -> name.lowercase().endsWith(".ttf") }
    val systemFonts = Arguments.createArray()
    // A null listing leaves the array empty instead of failing.
    systemFontFiles?.forEach { f -> systemFonts.pushString(f.name) }
    return systemFonts
  }

  override fun registerCustomFont(fontFilePath: String?): Boolean {
    if (fontFilePath != null) {
      val fontFile = File(fontFilePath)
      try {
        // "/data/fonts/Inter-Bold.ttf" gives the family "Inter-Bold"; a name with no dot makes
        // lastIndexOf return -1, substring throws, and the catch returns false.
        val fontFamily = fontFile.name.substring(0, fontFile.name.lastIndexOf('.'))
        ReactFontManager.getInstance().addCustomFont(fontFamily, Typeface.createFromFile(fontFile))
        return true
      } catch (e: Exception) {
        return false
      }
    } else {
      return false
    }
  }

  companion object {
    const val NAME = "FontManager"
  }
}
