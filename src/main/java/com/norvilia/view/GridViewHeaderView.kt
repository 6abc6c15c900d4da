/*
 * Builds a grid header card in code and refreshes it from header data and colour settings. The
 * constructor adds a full-size shadow layer and a rounded card. The card holds a ConstraintLayout
 * with an image on the left and a column of name, brief, message and button to its right, and a
 * second shadow layer tracks the image from behind. Child views are lazy and create each other on
 * first access, so init builds the whole tree. updateHeader sets height, margins, shadow offsets,
 * image, texts and colours, and keeps the last shadow so shadow setup reruns only when it changes.
 */
package com.norvilia.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coil3.Image
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.target
import coil3.size.Scale
import com.blankj.utilcode.util.ConvertUtils
import com.hjq.shape.view.ShapeView

/**
 * Height starts at 0 and stays so until updateHeader gets non-null header info, so the view takes
 * no space before then.
 */
class GridViewHeaderView(
    context: Context,
) : FrameLayout(context) {

    // region Properties

    // 底层阴影
    private val mShadowView1: ShapeView by lazy {
        // updateHeader gives this layer margins shadowInset smaller than the card's on every side,
        // so it reaches out around the card.
        ShapeView(context).apply {
            layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Read when mImageContainer is first built from init; it must stay declared above init, since
     * Kotlin runs initializers in textual order and a later one would still be 0.0 at that point.
     */
    private val aspectRatio = 0.7

    // 底层内容
    private val mCardView: CardView by lazy {
        CardView(context).apply {
            layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            radius = ConvertUtils.dp2px(8f).toFloat()
            elevation = 0f
            // Clipping is off so children pushed outside their bounds, such as the shadow behind
            // the image, are not cut off.
            clipChildren = false
            clipToPadding = false
            // Adding mCardContentView triggers its lazy creation, which in turn builds every other
            // child view.
            addView(mCardContentView)
        }
    }

    // 底层内容 View
    private val mCardContentView: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                val inset = ConvertUtils.dp2px(16f)
                setMargins(inset, inset, inset, inset)
            }
            clipChildren = false
            clipToPadding = false
            // Added before the image container so the shadow draws underneath it. Reading
            // mShadowView2 also creates mImageContainer, because its constraints need that
            // container's id.
            addView(mShadowView2)
            addView(mImageContainer)
            addView(mContentView)
        }
    }

    // 阴影
    private val mShadowView2: ShapeView by lazy {
        ShapeView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                // Pinned to all four edges of the image container with 0x0 size, so it covers it
                // exactly until updateHeader applies negative margins.
                topToTop = mImageContainer.id
                bottomToBottom = mImageContainer.id
                startToStart = mImageContainer.id
                endToEnd = mImageContainer.id
            }
        }
    }

    // 底层图片 View
    private val mImageContainer: CardView by lazy {
        CardView(context).apply {
            // A generated id is needed because mShadowView2 and mContentView constrain against
            // this container.
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // Built from aspectRatio, giving "H,1:0.7" in ConstraintLayout's side,width:height
                // form; with no end constraint, the size comes from this ratio together with the
                // top and bottom constraints.
                dimensionRatio = "H,1:${this@GridViewHeaderView.aspectRatio}"
            }
            radius = ConvertUtils.dp2px(5f).toFloat()
            elevation = 0f
            cardElevation = 0f
            addView(mImageView)
        }
    }

    // 底层图片
    private val mImageView: ImageView by lazy {
        ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    // 底层内容 View
    private val mContentView: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // Starts after the image container and stretches to the parent's end, so the text
                // column takes the width the image leaves, minus the 20dp gap.
                startToEnd = mImageContainer.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = ConvertUtils.dp2px(20f)
            }
            addView(mNameTextView)
            addView(mBriefTextView)
            addView(mMessageTextView)
            addView(mButtonContainer)
        }
    }

    // 名字
    private val mNameTextView: TextView by lazy {
        TextView(context).apply {
            // Needs an id because mBriefTextView is placed below it.
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                ConvertUtils.dp2px(30f)
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                setMargins(0, ConvertUtils.dp2px(3f), 0, 0)
            }
            setTextColor(Color.BLACK)
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            // Single line with an end ellipsis keeps long names inside the fixed 30dp height.
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    // 简介
    private val mBriefTextView: TextView by lazy {
        TextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                ConvertUtils.dp2px(23f)
            ).apply {
                topToBottom = mNameTextView.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            setTextColor(Color.BLACK)
            textSize = 12f
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    // 消息
    private val mMessageTextView: TextView by lazy {
        TextView(context).apply {
            // No id here, as no other view constrains against this one.
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                ConvertUtils.dp2px(23f)
            ).apply {
                topToBottom = mBriefTextView.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            setTextColor(Color.BLACK)
            textSize = 12f
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    // 按钮
    val mButtonContainer: CardView by lazy {
        // Public so code outside the class can reach the button; it sits at the bottom-start of
        // the text column, 8dp above its bottom.
        CardView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConvertUtils.dp2px(90f),
                ConvertUtils.dp2px(32f)
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = ConvertUtils.dp2px(8f)
            }
            radius = ConvertUtils.dp2px(16f).toFloat()
            elevation = 0f
            cardElevation = 0f
            addView(mButtonTextView)
        }
    }

    private val mButtonTextView: TextView by lazy {
        TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            textSize = 14f
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Last shadow applied by updateHeader, compared with the incoming one to skip margin and
     * shadow setup when nothing changed; it is set only near the end of updateHeader.
     */
    private var shadow: GridViewBoxShadow? = null

    // endregion

    // region Lifecycle

    init {
        // 全屏宽度，高度为0；
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)

        // Added before the card so the shadow layer draws behind it.
        addView(mShadowView1)
        addView(mCardView)
    }

    // endregion

    // region Methods

    fun updateHeader(
        headerInfo: GridViewHeaderInfo?,
        colors: GridViewColors?,
        placeholder: Image?,
    ) {
        // Null header info leaves the view unchanged, including height 0 if it is the first call.
        if (headerInfo == null) {
            return
        }

        // A missing inset counts as zero on all sides; each null side is also treated as zero
        // below.
        val contentInset =
            headerInfo.contentInset ?: GridViewContentInset(0f, 0f, 0f, 0f)

        // 根据 GridViewHeaderInfo.height 和 GridViewHeaderInfo.contentInset 计算 LayoutHeight；
        val totalHeight =
            (headerInfo.height + (contentInset.top ?: 0).toInt() + (contentInset.bottom ?: 0).toInt()).toInt()

        // Radius is truncated before doubling: 6.5 gives 6 * 2 = 12. With no colors or no shadow
        // it is 0, which puts both shadow layers flush with the card and the image.
        val shadowInset = (colors?.shadow?.radius ?: 0f).toInt() * 2

        // 顶层布局基于 LayoutHeight 更新高度变化；
        val layoutParams = layoutParams
        // Example: height 200 with top inset 10.7 and bottom 8 gives 200 + 10 + 8 = 218, since
        // each inset is truncated before adding.
        if (layoutParams.height != totalHeight) {
            layoutParams.height = totalHeight
        }
        // Reassigning the params makes the view request a new layout; changing the height field
        // alone would not.
        this.layoutParams = layoutParams

        // 阴影基于 GridViewHeaderInfo.contentInset 更新 margin 变化；
        // 阴影宽度基于阴影的 radius 减小 margin 变化（顶层阴影容器会比底层自身的内容多出阴影宽度）；
        val cardViewParams = mCardView.layoutParams as MarginLayoutParams
        // Margins are rebuilt only when an inset side differs from the card's current margin or
        // the shadow object changed, since shadowInset also moves mShadowView1; this.shadow still
        // holds the previous value here.
        if (cardViewParams.leftMargin != (contentInset.left
                ?: 0f).toInt() || cardViewParams.topMargin != (contentInset.top
                ?: 0f).toInt() || cardViewParams.rightMargin != (contentInset.right
                ?: 0f).toInt() || cardViewParams.bottomMargin != (contentInset.bottom
                ?: 0f).toInt() || colors?.shadow != this.shadow
        ) {
            val left = (contentInset.left ?: 0f).toInt()
            val top = (contentInset.top ?: 0f).toInt()
            val right = (contentInset.right ?: 0f).toInt()
            val bottom = (contentInset.bottom ?: 0f).toInt()
            cardViewParams.setMargins(left, top, right, bottom)
            // 顶层阴影视图
            (mShadowView1.layoutParams as MarginLayoutParams).apply {
                // Example: left inset 16 with shadowInset 12 puts the card at 16 and the shadow at
                // 4, so the shadow reaches 12 past the card; insets below shadowInset give
                // negative margins.
                setMargins(left - shadowInset, top - shadowInset, right - shadowInset, bottom - shadowInset)
                mShadowView1.layoutParams = this
            }
        }
        mCardView.layoutParams = cardViewParams

        // 阴影容器
        (mShadowView2.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Only marginStart is checked because all four margins are always set together; the
            // negative values spread the shadow shadowInset beyond the image container on every
            // side.
            if (marginStart != -shadowInset) {
                marginStart = -shadowInset
                marginEnd = -shadowInset
                topMargin = -shadowInset
                bottomMargin = -shadowInset
            }
            mShadowView2.layoutParams = this
        }

        val url = headerInfo.url
        // Load image using Coil
        val imageLoader = SingletonImageLoader.get(mImageView.context)
        // Each call enqueues a new request, even when the url is unchanged.
        val request = ImageRequest.Builder(mImageView.context)
            .data(url)
            .target(mImageView)
            .apply {
                allowHardware(false)
                scale(Scale.FILL)
                crossfade(true)
                // The placeholder argument, which may be null, is shown while loading and also on
                // failure.
                placeholder {
                    placeholder
                }
                error {
                    placeholder
                }
            }
            .build()
        imageLoader.enqueue(request)

        // Texts are replaced on every call, so a null field empties its view.
        mNameTextView.text = headerInfo.name
        mBriefTextView.text = headerInfo.brief
        mMessageTextView.text = headerInfo.message
        mButtonTextView.text = headerInfo.buttonText

        // Each colour applies only when present, so an omitted one keeps the colour from an
        // earlier call or from construction; Color.parseColor throws IllegalArgumentException for
        // a string it cannot parse.
        colors?.text?.let { mNameTextView.setTextColor(Color.parseColor(it)) }
        colors?.textGray?.let {
            val color = Color.parseColor(it)
            mBriefTextView.setTextColor(color)
            mMessageTextView.setTextColor(color)
        }
        colors?.background?.let { mCardView.setCardBackgroundColor(Color.parseColor(it)) }
        colors?.buttonBackground?.let { mButtonContainer.setCardBackgroundColor(Color.parseColor(it)) }
        colors?.buttonText?.let { mButtonTextView.setTextColor(Color.parseColor(it)) }

        colors?.shadow?.let {
            // Setup runs only for a changed shadow; the 8dp and 5dp radii passed below match the
            // corner radii of mCardView and mImageContainer.
            if (it != this.shadow) {
                this.shadow = it
                // 顶层阴影视图
                mShadowView1.setup(it, shadowInset, ConvertUtils.dp2px(8f).toFloat())
                // 阴影容器
                mShadowView2.setup(it, shadowInset, ConvertUtils.dp2px(5f).toFloat())
            }
        }
    }

    // endregion
}
