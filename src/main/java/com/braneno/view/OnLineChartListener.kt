/*
 * Callback for a press on a NativeLineChart, passing the chart view and an integer index.
 */
package com.braneno.view

interface OnLineChartListener {
    fun onLineChartPress(view: NativeLineChart, index: Int)
}
