/*
 * Draws a text range as a role marker: a rounded rectangle filled with the background color, the
 * text in the foreground color inside it, and the bitmap just right of the rectangle. getSize
 * reserves width for the text, the bitmap and both paddings on each side, and draw places the
 * pieces with the same padding constants so they fit the reserved width.
 */
package com.evratro.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class RoleMarkerSpan(
    private val image: Bitmap,
    private val backgroundColor: Int,
    private val color: Int
) : ReplacementSpan() {
    private val roundEdge: Int = 5
    private val textEdge: Int = 10

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // For example, text measuring 40px with a 16px-wide image reserves 40 + 16 + 10 * 2 + 5 *
        // 2 = 86px.
        return (paint.measureText(text, start, end)).toInt() + image.width + (textEdge * 2) + (roundEdge * 2)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val width = paint.measureText(text, start, end).toInt()
        // Ascent is negative, so this is the height above the baseline plus leading, which lifts
        // the rectangle and bitmap to the top of the glyphs.
        val gap = paint.fontMetrics.leading - paint.fontMetrics.ascent

        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(
            (x + roundEdge),
            y - gap - textEdge,
            x + roundEdge + width + textEdge * 2,
            y.toFloat() + textEdge + 6,
            10f,
            10f,
            paint
        )
        // The marker image sits right after the rounded background
        canvas.drawBitmap(image, x + roundEdge + width + textEdge * 2, y - gap - textEdge, paint)
        paint.color = color
        canvas.drawText(text, start, end, x + textEdge + roundEdge, y.toFloat(), paint)
    }
}
