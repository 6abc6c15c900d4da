/*
 * Feeds a grid RecyclerView from an array of GridViewDataItem, with an optional header row in
 * front. The header is shown only when headerInfo has a positive height, and it then takes adapter
 * position 0, shifting every item by one. getFixedPosition undoes that shift for binding, clicks,
 * moves and the spacing decoration. Taps, long presses and drag starts are passed to the listener
 * as data indices, and swapData reorders the array while dragging.
 */
package com.norvilia.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.Image
import kotlin.math.max

class GridViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new array here does not notify RecyclerView by itself.
     */
    var data: Array<GridViewDataItem> = emptyArray()
    var itemSize: GridViewItemSize = GridViewItemSize(0F, 0F)
    /**
     * The long-press handler treats null the same as false.
     */
    var dragEnabled: Boolean? = null
    var headerInfo: GridViewHeaderInfo? = null
    var colors: GridViewColors? = null
    var placeholder: Image? = null
    var onGridViewAdapterListener: OnGridViewAdapterListener? = null

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    class HeaderViewHolder(val mItemView: GridViewHeaderView) : RecyclerView.ViewHolder(mItemView)

    class ItemViewHolder(val mItemView: GridViewItemView) : RecyclerView.ViewHolder(mItemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val headerView = GridViewHeaderView(parent.context)
            HeaderViewHolder(headerView)
        } else {
            val itemView = GridViewItemView(parent.context)
            ItemViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is HeaderViewHolder) {
            holder.mItemView.updateHeader(headerInfo, colors, placeholder)
            holder.mItemView.mButtonContainer.setOnClickListener {
                onGridViewAdapterListener?.onHeaderPress()
            }
        } else if (holder is ItemViewHolder) {
            val fixedPosition = getFixedPosition(position)
            holder.mItemView.updateItem(itemSize, data[fixedPosition], colors, placeholder)
            holder.mItemView.setOnClickListener {
                // The position is read at click time rather than captured at bind time, so the
                // index stays correct after items are moved; NO_POSITION means the view is no
                // longer placed in the list.
                if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val fixedPositionForClick = getFixedPosition(holder.absoluteAdapterPosition)
                onGridViewAdapterListener?.onPress(fixedPositionForClick)
            }
            holder.mItemView.setOnLongClickListener {
                if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                val fixedPositionForClick = getFixedPosition(holder.absoluteAdapterPosition)
                if (dragEnabled == true) {
                    onGridViewAdapterListener?.onDragStarted(holder, fixedPositionForClick)
                } else {
                    onGridViewAdapterListener?.onLongPress(fixedPositionForClick)
                }
                // Returning true consumes the long press, so no regular click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size + getHeaderCount()
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderVisible() && position == 0) TYPE_HEADER else TYPE_ITEM
    }

    /**
     * Moves rather than swaps: the item is removed and reinserted, shifting the items in between.
     * For example, [A,B,C,D] with the header shown, moved from 1 to 3, becomes [B,C,A,D]. Equal
     * positions or a header position return false and change nothing.
     */
    fun swapData(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition == toPosition) {
            return false
        }

        if (isHeader(fromPosition) || isHeader(toPosition)) {
            return false
        }

        val fixedFrom = getFixedPosition(fromPosition)
        val fixedTo = getFixedPosition(toPosition)

        val item = data[fixedFrom]

        val dataList = data.toMutableList()
        dataList.removeAt(fixedFrom)
        dataList.add(fixedTo, item)
        data = dataList.toTypedArray()
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    fun getFixedPosition(position: Int): Int {
        // Clamped at 0, so the header position also maps to index 0; callers check isHeader first.
        return max(0, position - getHeaderCount())
    }

    fun isHeader(position: Int): Boolean {
        return getItemViewType(position) == TYPE_HEADER
    }

    private fun getHeaderCount(): Int {
        return if (isHeaderVisible()) 1 else 0
    }

    private fun isHeaderVisible(): Boolean {
        return headerInfo != null && headerInfo!!.height > 0
    }

}
