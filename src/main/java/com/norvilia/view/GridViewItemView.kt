/*
 * Builds a grid cell that shows a cover image in a rounded card centred in the cell, plus a
 * shorter full-width card pinned to the bottom that shows the same image behind a frosted blur,
 * with a one-line title on top. Each card has a ShapeView under it that acts as its shadow. All
 * child views are created lazily and added once in init. After that, updateItem must be called for
 * each item: it sizes the cell and the cards from GridViewItemSize, starts both image loads, sets
 * the title and applies colors. The last shadow2 applied is cached, so the shadow styling is only
 * redone when that value changes.
 */
package com.norvilia.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import coil3.Image
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.target
import coil3.size.Scale
import com.blankj.utilcode.util.SizeUtils
import com.hjq.shape.view.ShapeView
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import kotlin.math.min
import kotlin.math.roundToInt

class GridViewItemView(context: Context) : FrameLayout(context) {
    /**
     * Holds the last shadow2 applied to the shadow views. updateItem compares it by equality to
     * decide whether to resize and restyle them. It is only ever replaced by a non-null value.
     */
    private var shadow2: GridViewBoxShadow? = null

    /**
     * Starts at zero size. updateItem sizes it to the cover card plus four times the shadow
     * radius, and centre gravity makes it extend two radii past each edge of the card.
     */
    private val mShadowView1: ShapeView by lazy {
        val view = ShapeView(context)
        val layoutParams = LayoutParams(0, 0)
        layoutParams.gravity = Gravity.CENTER
        view.layoutParams = layoutParams
        view
    }
    private val mCardView1: CardView by lazy {
        val view = CardView(context)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        view.layoutParams = layoutParams

        view.radius = SizeUtils.dp2px(5f).toFloat()
        view.cardElevation = 0f
        view.elevation = 0f
        // Reading mImageView here runs its lazy initializer, so the image becomes this card's only
        // child.
        view.addView(mImageView)
        view
    }
    private val mImageView: ImageView by lazy {
        val view = ImageView(context)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = layoutParams
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view
    }
    private val mShadowView2: ShapeView by lazy  {
        val view = ShapeView(context)
        val layoutParams = LayoutParams(0, 0)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        view.layoutParams = layoutParams
        view
    }
    /**
     * The bar's height starts at 0 and updateItem sets it to h2. Children stack in the order they
     * are added, so the blur covers the bottom-cropped image and the text sits above both.
     */
    private val mCardView2: CardView by lazy  {
        val view = CardView(context)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        view.layoutParams = layoutParams
        view.radius = SizeUtils.dp2px(4f).toFloat()
        view.cardElevation = 0f
        view.elevation = 0f
        view.addView(mBottomCropImageView)
        view.addView(mBlurView)
        view.addView(mTextView)
        view
    }
    private val mBottomCropImageView: BottomCropImageView by lazy {
        val view = BottomCropImageView(context)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = layoutParams
        view
    }
    private val mBlurView: BlurView by lazy  {
        val view = BlurView(context)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = layoutParams

        // Uses RenderEffect from Android 12 (S) upward and RenderScript on older versions.
        val algorithm: BlurAlgorithm
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            algorithm = RenderEffectBlur()
        } else {
            algorithm = RenderScriptBlur(context)
        }

        // Inside this lazy block, this is the GridViewItemView, so the blur samples what the whole
        // cell draws beneath it. Auto update keeps the blur current while the images crossfade in.
        view.setupWith(this, algorithm)
            .setBlurRadius(20f)
            .setOverlayColor(Color.argb(80, 255, 255, 255))
            .setBlurEnabled(true)
            .setBlurAutoUpdate(true)
        view
    }
    private val mTextView: TextView by lazy  {
        val view = TextView(context)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.leftMargin = SizeUtils.dp2px(3f)
        layoutParams.rightMargin = SizeUtils.dp2px(3f)
        view.layoutParams = layoutParams
        view.textAlignment = View.TEXT_ALIGNMENT_CENTER
        view.textSize = 12f
        view.gravity = Gravity.CENTER
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        view.setTextColor(Color.BLACK)
        view
    }

    /**
     * The order of addView sets the drawing order: each shadow is drawn before its card, and the
     * bottom bar is drawn over the cover card. The zero size is replaced on the first updateItem
     * call.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(0, 0)

        addView(mShadowView1)
        addView(mCardView1)
        addView(mShadowView2)
        addView(mCardView2)
    }

    fun updateItem(itemSize: GridViewItemSize, item: GridViewDataItem, colors: GridViewColors?, placeholder: Image?) {
        val image = item.url

        val padding = 2
        // 底部占位
        val paddingBottom = 5
        val h: Int = (itemSize.height - paddingBottom).toInt()
        // The cover is 0.671875 of the cell height wide, plus 2 px. For example, a height of 200
        // gives round(134.375) + 2 = 136, and h = 195.
        val w = (itemSize.height * 0.671875).roundToInt() + padding

        // Measures the gap beside the cover in units of 7 dp. At 1x density, a width of 160 gives
        // (160 - 136) / 2 / 7 ≈ 1.71. This value scales the bar height (h2 ≈ 51 px here) and the
        // text size.
        val scale = (itemSize.width - w) / 2.0 / SizeUtils.dp2px(7f)

        val h2 = (scale * SizeUtils.dp2px(30f)).toInt()
        // When colors or shadow2 is missing, the radius is 0, so each shadow is exactly its card's
        // size.
        val shadow2Radius = colors?.shadow2?.radius?.toInt() ?: 0
        val shadowWH = shadow2Radius * 2

        val layoutParams = layoutParams

        if (layoutParams.width != itemSize.width.toInt() || layoutParams.height != itemSize.height.toInt()) {
            layoutParams.width = itemSize.width.toInt()
            layoutParams.height = itemSize.height.toInt()
        }

        // This is set back even when nothing changed, so every call requests a new layout.
        setLayoutParams(layoutParams)

        val mCardView1LayoutParams = this.mCardView1.layoutParams as LayoutParams
        // Shadow 1 is only resized when the cover size changes or shadow2 differs from the cache.
        // If a cached value exists while colors or shadow2 is null, this branch runs on every
        // call, because the cache is never cleared.
        if (mCardView1LayoutParams.width != w || mCardView1LayoutParams.height != h || colors?.shadow2 != shadow2) {
            mCardView1LayoutParams.width = w
            mCardView1LayoutParams.height = h

            val mShadowView1LayoutParams = this.mShadowView1.layoutParams as LayoutParams

            mShadowView1LayoutParams.width = w + shadow2Radius * 4
            mShadowView1LayoutParams.height = h + shadow2Radius * 4

            this.mShadowView1.layoutParams = mShadowView1LayoutParams
        }
        this.mCardView1.layoutParams = mCardView1LayoutParams

        val mCardView2LayoutParams = this.mCardView2.layoutParams as LayoutParams
        if (mCardView2LayoutParams.height != h2 || colors?.shadow2 != shadow2) {
            mCardView2LayoutParams.height = h2

            val mShadowView2LayoutParams = this.mShadowView2.layoutParams as LayoutParams
            mShadowView2LayoutParams.width = itemSize.width.toInt() + shadow2Radius * 4
            mShadowView2LayoutParams.height = h2 + shadow2Radius * 4

            this.mShadowView2.layoutParams = mShadowView2LayoutParams
            // The view is bottom-aligned and h2 + 4r tall. Shifting it down 2r centres it
            // vertically on the bar, two radii above and below.
            this.mShadowView2.translationY = shadowWH.toFloat()
        }
        this.mCardView2.layoutParams = mCardView2LayoutParams

        // Both views load the same URL as separate requests. Hardware bitmaps are turned off so
        // the blur can draw the cell, images included, into its own bitmap. A null placeholder
        // leaves the view without a placeholder or error image.
        SingletonImageLoader.get(mImageView.context).enqueue(
            ImageRequest.Builder(mImageView.context)
                .data(image)
                .target(mImageView)
                .allowHardware(false)
                .scale(Scale.FILL)
                .crossfade(true)
                .placeholder { placeholder }
                .error { placeholder }
                .build()
        )

        SingletonImageLoader.get(mBottomCropImageView.context).enqueue(
            ImageRequest.Builder(mBottomCropImageView.context)
                .data(image)
                .target(mBottomCropImageView)
                .allowHardware(false)
                .crossfade(true)
                .placeholder { placeholder }
                .error { placeholder }
                .build()
        )

        mTextView.text = item.name
        // The text grows with scale but is capped at 14 sp. At scale 1.71, 12 × 1.71 ≈ 20.6, so 14
        // is used.
        mTextView.textSize = min(14f, (12 * scale).toFloat())
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        colors?.text?.let { mTextView.setTextColor(Color.parseColor(it)) }

        // This runs after the size checks above, which compare against the old cached value;
        // caching earlier would make them skip resizing. shadowWH (twice the radius) and each
        // card's corner radius (5 dp and 4 dp) are passed to setup.
        if (colors?.shadow2 != null && colors.shadow2 != shadow2) {
            shadow2 = colors.shadow2
            mShadowView1.setup(colors.shadow2!!, shadowWH, SizeUtils.dp2px(5f).toFloat())
            mShadowView2.setup(colors.shadow2!!, shadowWH, SizeUtils.dp2px(4f).toFloat())
        }
    }
}
