package com.fenmebex.view

interface OnLargeListListener {
    /**
     * The user presses an item.
     * @param index the index of item
     */
    fun onLargeListPress(view: LargeList, index: Int)

    /**
     * The user selects an item.
     * @param index the index of item
     */
    fun onLargeListSelect(view: LargeList, index: Int)

    /**
     * The user presses a more action button.
     * @param index the index of item
     */
    fun onLargeListMoreActionPress(view: LargeList, index: Int)

    /**
     * A drag operation has started.
     * @param index the start index of item
     */
    fun onLargeListDragStarted(view: LargeList, index: Int)

    /**
     * A drag operation has completed.
     * @param sourceIndex the start index of item
     * @param targetIndex the end index of item
     */
    fun onLargeListDragCompleted(view: LargeList, sourceIndex: Int, targetIndex: Int)

    /**
     * A context menu event has been triggered for an item at position index.
     * @param index the index of item
     * @param x the x coordinate of the position of context view
     * @param y the y coordinate of the position of context view
     */
    fun onLargeListContextMenu(view: LargeList, index: Int, x: Double, y: Double)
}
