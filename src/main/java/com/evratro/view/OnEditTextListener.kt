/*
 * Callback contract reporting a vertical offset when the text selection changes.
 */
package com.evratro.view

interface OnEditTextListener {
    fun onSelectionOffsetChanged(offsetY: Int)
}
