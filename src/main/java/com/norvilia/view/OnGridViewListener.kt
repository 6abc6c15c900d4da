/*
 * Grid-level callbacks that each pass the GridView itself, so one listener can serve several
 * grids.
 */
package com.norvilia.view

interface OnGridViewListener {
    fun onGridViewPress(view: GridView, index: Int)
    fun onGridViewHeaderPress(view: GridView)
    fun onGridViewLongPress(view: GridView, index: Int)
    fun onGridViewDragStarted(view: GridView, index: Int)
    /**
     * Reports the drag's source and target indexes together in one call.
     */
    fun onGridViewDragCompleted(view: GridView, sourceIndex: Int, targetIndex: Int)
    fun onGridViewContextMenu(view: GridView, index: Int, x: Double, y: Double)
}
