/*
 * Captures a React view group as a PNG image: capture draws the group's background and each sized
 * child onto a bitmap of the group's size, writes it to a timestamped cache file, encodes it as
 * Base64, then reports both the file path and the string through the listener.
 */
package com.melrano

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import com.facebook.react.views.view.ReactViewGroup
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ViewShot(context: Context) : ReactViewGroup(context) {
    interface OnViewShotListener {
        fun onViewShotCapture(url: String, base64: String)
    }

    fun capture(listener: OnViewShotListener) {
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        this.background?.let { background ->
            background.setBounds(0, 0, this.width, this.height)
            background.draw(canvas)
        }

        for (i in 0 until this.childCount) {
            val childView = this.getChildAt(i)
            // Zero-sized children are skipped because Bitmap.createBitmap rejects a zero width or
            // height.
            if (childView.width == 0 || childView.height == 0) continue
            val childBitmap = Bitmap.createBitmap(childView.width, childView.height, Bitmap.Config.ARGB_8888)
            val childCanvas = Canvas(childBitmap)
            childView.draw(childCanvas)
            // Each child is rendered into its own bitmap, then placed at its left/top offset
            // within the parent's canvas.
            canvas.drawBitmap(childBitmap, childView.left.toFloat(), childView.top.toFloat(), null)
        }

        val outputFile = File(context.cacheDir, "view_shot_${System.currentTimeMillis()}.png")
        try {
            FileOutputStream(outputFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }

            // The bitmap is compressed a second time, into memory, to produce the Base64 string.
            val base64 = ByteArrayOutputStream().use { baos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                baos.flush()
                Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            }

            listener.onViewShotCapture(outputFile.absolutePath, base64)
        } catch (e: IOException) {
            return
        }
    }
}
