/*
 * Holds a grid item's width and height as floats, with value equality.
 */
package com.norvilia.view

data class GridViewItemSize(val width: Float, val height: Float)
