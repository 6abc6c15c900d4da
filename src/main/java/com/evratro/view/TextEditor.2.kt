package com.evratro.view

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.TextView

fun TextEditorTextStyle.typefaceStyle(): Int {
  val isBold = fontBold == true
  val isItalic = fontItalic == true
  return when {
    isBold && isItalic -> Typeface.BOLD_ITALIC
    fontBold == true -> Typeface.BOLD
    fontItalic == true -> Typeface.ITALIC
    else -> Typeface.NORMAL
  }
}

fun View.measureAndLayout() {
  measure(
    View.MeasureSpec.makeMeasureSpec(
      this.width,
      View.MeasureSpec.EXACTLY
    ),
    View.MeasureSpec.makeMeasureSpec(
      this.height,
      View.MeasureSpec.EXACTLY
    )
  )
  layout(this.left, this.top, this.right, this.bottom)
}

fun TextView.setCursorColor(cursorColor: Int) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    val drawable = GradientDrawable()
    drawable.setColor(cursorColor)
    drawable.setSize(4, lineHeight)
    this.textCursorDrawable = drawable
  }
}
