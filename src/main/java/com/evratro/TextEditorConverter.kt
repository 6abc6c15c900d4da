/*
 * Turns React Native bridge values into the editor's Kotlin types: a text style, a content inset
 * in pixels and a string array. Each converter is a stateless function that callers use
 * independently.
 */
package com.evratro

import com.blankj.utilcode.util.ConvertUtils
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.evratro.view.TextEditorContentInset
import com.evratro.view.TextEditorTextStyle

object TextEditorConverter {
  fun convertToTextStyle(value: ReadableMap?): TextEditorTextStyle? {
    if (value == null) {
      return null
    }
    // Returns null only for a null map. A missing or null key leaves that field null, so an unset
    // property stays distinct from zero.
    return TextEditorTextStyle(
      fontSize = if (value.hasKey("fontSize") && !value.isNull("fontSize")) value.getDouble("fontSize")
        .toFloat() else null,
      fontFamily = if (value.hasKey("fontFamily") && !value.isNull("fontFamily")) value.getString("fontFamily") else null,
      fontBold = if (value.hasKey("fontBold") && !value.isNull("fontBold")) value.getBoolean("fontBold") else null,
      fontItalic = if (value.hasKey("fontItalic") && !value.isNull("fontItalic")) value.getBoolean("fontItalic") else null,
      lineHeight = if (value.hasKey("lineHeight") && !value.isNull("lineHeight")) value.getDouble("lineHeight")
        .toFloat() else null,
      letterSpacing = if (value.hasKey("letterSpacing") && !value.isNull("letterSpacing")) value.getDouble("letterSpacing")
        .toFloat() else null
    )
  }

  /**
   * Never returns null. A null map or an absent key gives 0f for that side. Present values go
   * through dp2px, so top 8 at density 2 becomes 16f.
   */
  fun convertToContentInset(map: ReadableMap?): TextEditorContentInset {
    return TextEditorContentInset(
      if (map != null && map.hasKey("top")) ConvertUtils.dp2px(map.getDouble("top").toFloat())
        .toFloat() else 0f,
      if (map != null && map.hasKey("left")) ConvertUtils.dp2px(map.getDouble("left").toFloat())
        .toFloat() else 0f,
      if (map != null && map.hasKey("bottom")) ConvertUtils.dp2px(map.getDouble("bottom").toFloat())
        .toFloat() else 0f,
      if (map != null && map.hasKey("right")) ConvertUtils.dp2px(map.getDouble("right").toFloat())
        .toFloat() else 0f
    )
  }

  fun convertToStringArray(value: ReadableArray?): Array<String>? {
    if (value == null) {
      return null
    }
    val result = ArrayList<String>()
    val length = value.size()
    for (i in 0..<length) {
      // Null entries are dropped, so ["a", null, "b"] gives ["a", "b"].
      if (!value.isNull(i)) {
        result.add(value.getString(i) ?: "")
      }
    }
    return result.toTypedArray()
  }
}
