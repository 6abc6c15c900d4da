/*
 * Builds, in code, one list row: a 12dp arrow at the left, a title and message stacked in the
 * middle, a 56dp square holding a 16dp icon at the right, and a one-pixel divider at the bottom.
 * Every child is lazy, so reading contentView in init creates and attaches the whole tree. The row
 * starts with zero height and shows nothing until updateItem runs. Each updateItem call sets the
 * height, icons, visibility, texts and colors from a data item, and many null inputs leave the
 * earlier value in place.
 */
package com.fenmebex.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils

class LargeListSectionItemView(
    context: Context,
) : FrameLayout(context) {

    /**
     * Root filling this frame. Adding the children forces each lazy child to be created, and
     * children added later draw on top of earlier ones.
     */
    private val contentView: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            addView(arrowImageView)
            addView(moreImgContainerView)
            addView(textContainerView)
            addView(lineView)
        }
    }

    /**
     * Width 0 with both sides constrained stretches the divider edge to edge. The height of 1 is
     * in raw pixels, not dp, and replaces the 0 passed to the constructor.
     */
    private val lineView: View by lazy {
        View(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                height = 1
            }
        }
    }

    /**
     * 56dp square pinned to the right and centered vertically. It needs a generated id because
     * textContainerView anchors its right side here. When updateItem sets it to GONE,
     * ConstraintLayout collapses it to a point at the parent's right edge, so the text block
     * widens.
     */
    val moreImgContainerView: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                SizeUtils.dp2px(56f),
                SizeUtils.dp2px(56f)
            ).apply {
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            addView(moreImageView)
        }
    }

    /**
     * Constraining all four sides to the container centers this 16dp icon inside it.
     */
    private val moreImageView: ImageView by lazy {
        ImageView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(16f)
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * Its generated id anchors the left side of textContainerView.
     */
    private val arrowImageView: ImageView by lazy {
        ImageView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(12f)
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = SizeUtils.dp2px(16f)
            }
        }
    }

    /**
     * Spans from the arrow to the more container. Reading their ids here creates those views if
     * needed, so both ids exist before the constraints use them.
     */
    private val textContainerView: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToRight = arrowImageView.id
                rightToLeft = moreImgContainerView.id
                // A 16dp gap after the arrow and 6dp above and below. There is no right margin, so
                // the text meets the more container directly.
                setMargins(
                    SizeUtils.dp2px(16f),
                    SizeUtils.dp2px(6f),
                    0,
                    SizeUtils.dp2px(6f)
                )
            }
            addView(titleTextView)
            addView(messageTextView)
        }
    }

    /**
     * Height 0 with a 0.5 percent gives the title the top half of the block. For a 48dp row the
     * block is 48 - 6 - 6 = 36dp tall, so the title gets 18dp.
     */
    private val titleTextView: TextView by lazy {
        TextView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                height = 0
                matchConstraintPercentHeight = 0.5f
            }
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
            isSingleLine = true
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Anchored to the bottom with the same half share, so title and message fill the block without
     * overlapping.
     */
    private val messageTextView: TextView by lazy {
        TextView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                height = 0
                matchConstraintPercentHeight = 0.5f
            }
            textSize = 12f
            isSingleLine = true
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * The row starts with zero height, so it takes no space until updateItem sets one.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        addView(contentView)
    }


    /**
     * Rows are reused, so any field this call does not touch keeps what an earlier item set.
     */
    fun updateItem(
        itemHeight: Int,
        item: LargeListDataItem,
        colors: LargeListColors?,
        icons: LargeListIcons?
    ) {
        // The height is changed in place and the params are then assigned back, because going
        // through the setter makes the view lay out again.
        val layoutParams = layoutParams
        if (layoutParams.height != itemHeight) {
            layoutParams.height = itemHeight
        }
        this@LargeListSectionItemView.layoutParams = layoutParams

        // With icons null the arrow is cleared. With unfold null the previous drawable stays.
        item.unfold?.let {
            arrowImageView.setImageDrawable(
                if (it) icons?.down else icons?.right
            )
        }

        icons?.more?.let(moreImageView::setImageDrawable)

        // False or null uses INVISIBLE rather than GONE, which keeps the arrow's space so the text
        // stays aligned with section rows.
        item.section?.let {
            arrowImageView.visibility = if (it) View.VISIBLE else View.INVISIBLE
        } ?: run {
            arrowImageView.visibility = View.INVISIBLE
        }

        // Any action other than NONE shows the container, and so does a null action.
        item.action?.let {
            if (it == LargeListDataItemAction.NONE) {
                moreImgContainerView.visibility = View.GONE
            } else {
                moreImgContainerView.visibility = View.VISIBLE
            }
        } ?: run {
            moreImgContainerView.visibility = View.VISIBLE
        }

        titleTextView.text = item.name
        messageTextView.text = item.message

        // Color.parseColor throws IllegalArgumentException on strings it cannot read. A null field
        // keeps its previous color, except the background, which falls back to transparent. If
        // colors itself is null, nothing changes. The text color also tints the more icon.
        colors?.let {
            colors.text?.let {
                val color = Color.parseColor(it)
                titleTextView.setTextColor(color)
                moreImageView.imageTintList = ColorStateList.valueOf(color)
            }
            colors.textGray?.let {
                val color = Color.parseColor(it)
                messageTextView.setTextColor(color)
            }
            colors.line?.let {
                val color = Color.parseColor(it)
                lineView.setBackgroundColor(color)
            }
            colors.icon?.let {
                val color = Color.parseColor(it)
                arrowImageView.imageTintList = ColorStateList.valueOf(color)
            }
            colors.background?.let {
                val color = Color.parseColor(it)
                contentView.setBackgroundColor(color)
            } ?: run {
                contentView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
