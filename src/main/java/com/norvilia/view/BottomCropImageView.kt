package com.norvilia.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

/**
 * ImageView that scales its drawable to cover the whole view, centers it horizontally
 * and aligns the bottom edge of the image with the bottom edge of the view
 * (anything that does not fit is cropped at the top and the sides).
 */
class BottomCropImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

  private val drawMatrix = Matrix()

  init {
    // The image placement is driven entirely by drawMatrix.
    setScaleType(ImageView.ScaleType.MATRIX)
  }

  /**
   * When the drawable changes, reapply the fit/crop matrix so the image stays bottom-anchored.
   */
  override fun setImageDrawable(drawable: Drawable?) {
    super.setImageDrawable(drawable)
    updateImageMatrix()
  }

  /**
   * When the view size changes, reapply the matrix so it uses up-to-date dimensions.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    updateImageMatrix()
  }

  /**
   * Compute and apply a matrix that:
   * 1) scales the image so it covers the view (max of width/height scale)
   * 2) centers horizontally
   * 3) translates vertically so the image bottom is aligned to the view bottom
   */
  private fun updateImageMatrix() {
    val d = drawable ?: return

    val vw = width
    val vh = height
    if (vw == 0 || vh == 0) return

    val iw = d.intrinsicWidth
    val ih = d.intrinsicHeight
    if (iw <= 0 || ih <= 0) return

    val scale = max(vw / iw.toFloat(), vh / ih.toFloat())
    val dx = (vw - iw * scale) / 2f

    val scaledHeight = ih * scale
    val dy = vh - scaledHeight

    drawMatrix.setScale(scale, scale)
    drawMatrix.postTranslate(dx, dy)

    imageMatrix = drawMatrix
  }
}
