/*
 * Feeds a RecyclerView from an array of LargeListDataItem. Each row is built as one of four item
 * views, chosen by listType, and drawn with the shared height, colors and icons. Taps and the more
 * button on section rows, and long presses on sort rows, go to onLargeListAdapterListener with the
 * row's current position. swapData reorders the array when rows are dragged.
 */
package com.fenmebex.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LargeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

  var data: Array<LargeListDataItem> = arrayOf()
  var itemHeight = 0
  var listType = LargeListListType.LIST

  var icons: LargeListIcons? = null
  var colors: LargeListColors? = null
  var selectedColors: LargeListColors? = null
  var selectedUuid: String? = null

  var onLargeListAdapterListener: OnLargeListAdapterListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      TYPE_SECTION -> {
        val itemView = LargeListSectionItemView(parent.context)
        SectionItemViewHolder(itemView)
      }
      TYPE_SORT -> {
        val itemView = LargeListSortItemView(parent.context)
        SortItemViewHolder(itemView)
      }
      TYPE_DETAIL -> {
        val itemView = LargeListDetailItemView(parent.context)
        DetailItemViewHolder(itemView)
      }
      else -> {
        val itemView = LargeListNormalItemView(parent.context)
        NormalItemViewHolder(itemView)
      }
    }
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is NormalItemViewHolder) {
      val data = data[position]
      holder.mItemView.updateItem(itemHeight, data)
    }
    else if (holder is SectionItemViewHolder) {
      val data = data[position]
      val isSelected = data.uuid == selectedUuid
      // A section row whose uuid equals selectedUuid uses selectedColors, or falls back to colors
      // when selectedColors is null.
      holder.mItemView.updateItem(itemHeight, data, when {
        isSelected -> selectedColors ?: colors
        else -> colors
      }, icons)
      // The position is read when the tap happens, not at bind time, so a row moved since binding
      // reports where it now sits.
      holder.mItemView.setOnClickListener {
        onLargeListAdapterListener?.onPress(holder.absoluteAdapterPosition)
      }
      holder.mItemView.moreImgContainerView.setOnClickListener {
        onLargeListAdapterListener?.onMoreActionPress(holder.absoluteAdapterPosition)
      }
    }
    else if (holder is SortItemViewHolder) {
      val data = data[position]
      holder.mItemView.updateItem(itemHeight, data, colors, icons)
      holder.mItemView.setOnLongClickListener {
        // The holder itself is passed so the listener gets the row to move; returning true
        // consumes the long press.
        onLargeListAdapterListener?.onDragStarted(holder, holder.absoluteAdapterPosition)
        true
      }
    }
    else if (holder is DetailItemViewHolder) {
      val data = data[position]
      holder.mItemView.updateItem(itemHeight, data)
    }
  }

  override fun getItemViewType(position: Int): Int {
    // Every position returns the same type, so all rows in one list are one kind; a value other
    // than 1, 2 or 3 builds normal rows.
    return listType.value
  }

  fun swapData(fromPosition: Int, toPosition: Int): Boolean {
    if (fromPosition == toPosition) {
      return false
    }
    // swap
    val fromData = data[fromPosition]
    // Example: with A,B,C,D, moving from 0 to 2 removes A to give B,C,D, then inserts it at 2 to
    // give B,C,A,D, which matches the move notifyItemMoved reports; an index outside the array
    // throws.
    val newDataArray = data.toCollection(mutableListOf())
    newDataArray.removeAt(fromPosition)
    newDataArray.add(toPosition, fromData)
    data = newDataArray.toTypedArray()
    notifyItemMoved(fromPosition, toPosition)
    return true
  }

  // view holders
  class NormalItemViewHolder(val mItemView: LargeListNormalItemView) : RecyclerView.ViewHolder(mItemView)
  class SectionItemViewHolder(val mItemView: LargeListSectionItemView) : RecyclerView.ViewHolder(mItemView)
  class SortItemViewHolder(val mItemView: LargeListSortItemView) : RecyclerView.ViewHolder(mItemView)
  class DetailItemViewHolder(val mItemView: LargeListDetailItemView) : RecyclerView.ViewHolder(mItemView)

  // companion
  companion object {
    /**
     * onCreateViewHolder compares listType.value against these three codes to pick the item view.
     */
    private const val TYPE_SECTION = 1
    private const val TYPE_SORT = 2
    private const val TYPE_DETAIL = 3
  }
}
