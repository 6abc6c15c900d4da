/*
 * Image view shown by the PriveNo React Native component: rounded corners come both from a clip
 * path in onDraw and from the Material shape model, and afterUpdateTransaction loads uri through
 * Coil, showing the placeholder while loading and on error. Clicks are forwarded to the optional
 * listener.
 */
package com.priveno.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.Log
import android.widget.ImageView
import coil3.Image
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.target
import coil3.size.Scale
import com.blankj.utilcode.util.SizeUtils
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

class PriveNo(context: Context) : ShapeableImageView(context) {
    var placeholder: Image? = null
    private val path: Path = Path()
    /**
     * Radius in dp, converted to pixels where it is used; for example 8 at density 2.0 gives 16
     * px.
     */
    var cornerRadius: Float = 0f
    var uri: String? = null // img url or res drawable name
    var onPriveNoListener: OnPriveNoListener? = null


    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        clipToOutline = true
        setOnClickListener {
            onPriveNoListener?.onPriveNoPress(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val cornerRadius = SizeUtils.dp2px(cornerRadius).toFloat()
        path.reset()
        path.addRoundRect(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            cornerRadius, cornerRadius,
            Path.Direction.CW
        )
        val count: Int = canvas.save()
        // The save/restore pair in finally keeps the clip from leaking into later drawing, even if
        // super.onDraw throws.
        canvas.clipPath(path)
        try {
            super.onDraw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    fun afterUpdateTransaction() {
        val uri = uri
        val imageLoader = SingletonImageLoader.get(context)
        // A name that resolves to a bundled drawable loads that drawable; any other string is
        // handed to Coil as the data.
        val request = ImageRequest.Builder(context)
                .data(ResourceDrawableIdHelper.instance.getResourceDrawable(context, uri) ?: uri)
                .target(this)
                .apply{
                    allowHardware(false)
                    scale(Scale.FILL)
                    crossfade(true)
                    // These factory lambdas read the view's placeholder property, and the same
                    // image is used for the error state.
                    placeholder {
                        placeholder
                    }
                    error{
                        placeholder
                    }
                }
                .build()
        imageLoader.enqueue(request)

        //  set corner radius
        try{
            // Failures building or applying the shape model are logged and ignored, so the image
            // request already enqueued still stands.
            val shapeAppearanceModelBuilder = ShapeAppearanceModel.builder()
            shapeAppearanceModelBuilder.setAllCorners(CornerFamily.ROUNDED, SizeUtils.dp2px(cornerRadius).toFloat())
            shapeAppearanceModel = shapeAppearanceModelBuilder.build()
        }catch (e: Exception){
            Log.e("ShapeableImageView", "Failed to set shape model", e)
        }
    }
}
