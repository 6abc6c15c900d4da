package com.norvilia.view

import android.graphics.Color
import android.view.View
import com.hjq.shape.view.ShapeView

fun String.toColor(): Int {
    val c = this.removePrefix("#")
    return when (c.length) {
        6 -> Color.argb(
            0xFF,
            Integer.parseInt(c.substring(0, 2), 16),
            Integer.parseInt(c.substring(2, 4), 16),
            Integer.parseInt(c.substring(4, 6), 16)
        )
        8 -> Color.argb(
            Integer.parseInt(c.substring(6, 8), 16),
            Integer.parseInt(c.substring(0, 2), 16),
            Integer.parseInt(c.substring(2, 4), 16),
            Integer.parseInt(c.substring(4, 6), 16)
        )
        else -> {
            throw IllegalArgumentException("Color must be 6 or 8 characters, like #RRGGBB or #RRGGBBAA")
        }
    }
}


fun ShapeView.setup(shadow: GridViewBoxShadow, shadowSize: Int, radius: Float) {
    val shapeDrawableBuilder = this.shapeDrawableBuilder
    shapeDrawableBuilder.setSolidColor(Color.WHITE)
    shapeDrawableBuilder.setShadowColor(shadow.color.toColor())
    shapeDrawableBuilder.setShadowOffsetX(shadow.offsetX.toInt())
    shapeDrawableBuilder.setShadowOffsetY(shadow.offsetY.toInt())
    shapeDrawableBuilder.setShadowSize(shadowSize)
    shapeDrawableBuilder.setRadius(radius)
    shapeDrawableBuilder.intoBackground()
}

fun View.measureAndLayout() {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(this.height, View.MeasureSpec.EXACTLY))
    layout(this.left, this.top, this.right, this.bottom)
}
