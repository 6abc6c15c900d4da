/*
 * Builds, in code, a simpler list row: a bold one-line title, a 16dp icon 20dp in from the right
 * edge, and a one-pixel divider at the bottom. The children are lazy and are created when init
 * reads contentView. The row starts at zero height. updateItem sets the height, the icon, the
 * title and optional colors, and any null icon or color keeps the value set earlier.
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

class LargeListSortItemView(
    context: Context,
) : FrameLayout(context) {

    /**
     * The title is added after the icon. Its constraint reads moveImageView.id, which has already
     * been generated by then.
     */
    private val contentView: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            addView(moveImageView)
            addView(titleTextView)
            addView(lineView)
        }
    }

    /**
     * A full-width bottom divider whose height of 1 is in pixels, not dp.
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
     * The generated id is what titleTextView constrains its right side to.
     */
    private val moveImageView: ImageView by lazy {
        ImageView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(16f)
            ).apply {
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rightMargin = SizeUtils.dp2px(20f)
            }
        }
    }

    /**
     * Fills the space from 25dp past the left edge to 16dp before the icon. A 1f height percent
     * makes it as tall as the row, and CENTER_VERTICAL centers the text inside it.
     */
    private val titleTextView: TextView by lazy {
        TextView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID

                rightToLeft = moveImageView.id

                leftMargin = SizeUtils.dp2px(25f)
                rightMargin = SizeUtils.dp2px(16f)

                height = 0
                matchConstraintPercentHeight = 1f
            }
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
            isSingleLine = true
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * The row starts with zero height, so it takes no space until updateItem gives it a height.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        addView(contentView)
    }


    /**
     * Only text, line and icon colors are applied. Each is parsed with Color.parseColor, which
     * throws on unreadable strings, and null fields keep their earlier color.
     */
    fun updateItem(
        itemHeight: Int,
        item: LargeListDataItem,
        colors: LargeListColors?,
        icons: LargeListIcons?
    ) {
        // Assigning the params back through the setter makes the view lay out again with the new
        // height.
        val layoutParams = layoutParams
        if (layoutParams.height != itemHeight) {
            layoutParams.height = itemHeight
        }
        this@LargeListSortItemView.layoutParams = layoutParams
        icons?.menu?.let(moveImageView::setImageDrawable)

        titleTextView.text = item.name

        colors?.let {
            colors.text?.let {
                val color = Color.parseColor(it)
                titleTextView.setTextColor(color)
            }

            colors.line?.let {
                val color = Color.parseColor(it)
                lineView.setBackgroundColor(color)
            }
            colors.icon?.let {
                val color = Color.parseColor(it)
                moveImageView.imageTintList = ColorStateList.valueOf(color)
            }
        }
    }
}
