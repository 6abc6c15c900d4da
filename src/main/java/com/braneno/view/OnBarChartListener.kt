/*
 * Callback for a press on a NativeBarChart, passing the chart view and an integer index.
 */
package com.braneno.view

interface OnBarChartListener {
    fun onBarChartPress(view: NativeBarChart, index: Int)
}
