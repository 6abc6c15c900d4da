/*
 * Parses a hex color string, with or without a leading #, into an Android ARGB color int.
 */
package com.braneno

import android.graphics.Color

fun String.toColor(): Int {
  val str = this.removePrefix("#")
  when (str.length) {
    6 -> {
      val red = str.substring(0, 2).toInt(16)
      val green = str.substring(2, 4).toInt(16)
      val blue = str.substring(4, 6).toInt(16)
      return Color.argb(255, red, green, blue)
    }
    // Alpha comes from the last two digits, so "#FF000080" gives red 255, green 0, blue 0, alpha
    // 128.
    8 -> {
      val red = str.substring(0, 2).toInt(16)
      val green = str.substring(2, 4).toInt(16)
      val blue = str.substring(4, 6).toInt(16)
      val alpha = str.substring(6, 8).toInt(16)
      return Color.argb(alpha, red, green, blue)
    }
    else -> throw IllegalArgumentException("Color must be 6 or 8 characters, like #RRGGBB or #RRGGBBAA")
  }
}
