/*
 * Gives each item of a grid RecyclerView offsets so fixed-width cells fill the row with equal
 * column gaps and a set gap between rows. It reads the header check, data size and header-adjusted
 * index from GridViewAdapter, and the span count from the layout manager. The caller sets
 * itemSize, contentInset and minimumLineSpacing beforehand.
 */
package com.norvilia.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.floor

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    var minimumLineSpacing: Int = 0
    var itemSize: GridViewItemSize = GridViewItemSize(0F, 0F)
    var contentInset: GridViewContentInset = GridViewContentInset(0F, 0F, 0F, 0F)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as GridLayoutManager?
        val adapter = parent.adapter as GridViewAdapter?

        val itemPosition = parent.getChildAdapterPosition(view)
        // Views with no adapter position, and the header, get no offsets from here.
        if (itemPosition == RecyclerView.NO_POSITION) return
        if (layoutManager == null || adapter == null) return

        if (adapter.isHeader(itemPosition)) return

        val fixedPosition = adapter.getFixedPosition(itemPosition)

        val spanCount = layoutManager.spanCount

        val totalItems = adapter.data.size.toDouble()
        val spans = spanCount.toDouble()
        val rows = kotlin.math.ceil(totalItems / spans).toInt()

        val availableWidth = parent.width - (contentInset.left?.toInt() ?: 0) - (contentInset.right?.toInt() ?: 0)

        val totalItemWidth = itemSize.width * spanCount
        val totalLeftAndRightSpace = availableWidth - totalItemWidth
        // Gap between neighbouring columns, shared out between the items of a row
        val spacing = if (spanCount <= 1) 0F else floor(totalLeftAndRightSpace / (spanCount - 1))

        val column = (fixedPosition % spanCount)

        // Each item gives up spacing*(spans-1)/spans in total; with 3 spans and spacing 30,
        // columns get left/right 0/20, 10/10 and 20/0, so neighbouring right and left offsets add
        // up to 30.
        outRect.left = ((spacing * column) / spans).toInt()
        outRect.right = (spacing - ((column + 1) * spacing) / spans).toInt()

        // Only rows before the last get a bottom gap, with rows counted from the data size; 7
        // items in 3 spans make 3 rows, so data positions 6 and later get 0.
        if (fixedPosition / spanCount < rows - 1) {
            outRect.bottom = minimumLineSpacing
        } else {
            outRect.bottom = 0
        }
    }
}
