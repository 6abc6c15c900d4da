/*
 * Red row view that fills the parent's width and takes its height from updateItem.
 */
package com.fenmebex.view

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout

class LargeListDetailItemView(context: Context): FrameLayout(context) {
    init {
        setBackgroundColor(Color.RED)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
        )
    }

    fun updateItem(itemHeight: Int, item: LargeListDataItem) {
        // Assigning layoutParams back, not just mutating them, makes the view request a new
        // layout.
        layoutParams = layoutParams.apply { if (height != itemHeight){ height = itemHeight } }
    }

}
