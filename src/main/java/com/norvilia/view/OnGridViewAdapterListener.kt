/*
 * Callbacks for item presses, long presses, header presses and drag starts, the last carrying the
 * row's RecyclerView holder.
 */
package com.norvilia.view

import androidx.recyclerview.widget.RecyclerView

interface OnGridViewAdapterListener {
    fun onPress(index: Int)
    fun onHeaderPress()
    fun onLongPress(index: Int)
    fun onDragStarted(holder: RecyclerView.ViewHolder, index: Int)
}
