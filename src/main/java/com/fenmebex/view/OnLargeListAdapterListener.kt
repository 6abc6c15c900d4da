/*
 * Defines callbacks for item presses, selection, extra actions and drag starts, each given an
 * index.
 */
package com.fenmebex.view

import androidx.recyclerview.widget.RecyclerView

interface OnLargeListAdapterListener {
    fun onPress(index: Int)
    fun onSelect(index: Int)
    fun onMoreActionPress(index: Int)
    fun onDragStarted(holder: RecyclerView.ViewHolder, index: Int)
}
