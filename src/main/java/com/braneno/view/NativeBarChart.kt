/*
 * Wraps a BarChart in a ConstraintLayout so the chart can be driven by setting plain properties
 * and then applying them in one step. The chart is configured once at construction. Callers assign
 * any of the nullable properties and then call afterUpdateTransaction, which copies the non-null
 * ones onto the chart, its axes and its first data set, then redraws. Taps reach
 * onBarChartListener as the bar's x index, or as -1 when the selection clears.
 */
package com.braneno.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

@SuppressLint("ViewConstructor")
class NativeBarChart(context: Context) : ConstraintLayout(context) {

    /**
     * A 0x0 size with all four edges bound to the parent makes the chart fill this layout under
     * ConstraintLayout's match-constraint rule.
     */
    private val barChart: BarChart = BarChart(context).apply {
        layoutParams = LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        }

        // hide right y axis
        axisRight.isEnabled = false

        // set minimum value of y axis
        axisLeft.axisMinimum = 0F

        // set x axis position
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Half a unit of padding at each end keeps the first and last bars, which are centered on
        // their x values, from being cut off at the axis ends.
        xAxis.spaceMin = 0.5F
        xAxis.spaceMax = 0.5F

        // legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.textSize = 12F
        legend.form = Legend.LegendForm.SQUARE
        legend.formSize = 13F
        legend.xEntrySpace = 30F

        // animate y axis
        animateY(1000)

        // disable zoom, pinch zoom, drag enabled
        setScaleEnabled(false)
        setPinchZoom(false)
        isDragEnabled = false

        // hide grid line
        xAxis.gridColor = Color.TRANSPARENT
        axisLeft.gridColor = Color.TRANSPARENT

        // enable current bar chart highlight.
        setHighlightFullBarEnabled(true)

        // set description
        description.isEnabled = false

        // set bottom offset
        setExtraBottomOffset(10F)

        // handle value select
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.run {
                    // The x value is truncated to an index, so a bar at x = 2.0 reports 2.
                    val axisIndex = x.toInt()
                    onBarChartListener?.onBarChartPress(this@NativeBarChart, axisIndex)
                }
            }

            override fun onNothingSelected() {
                // A value of -1 tells the listener that no bar is selected any more.
                onBarChartListener?.onBarChartPress(this@NativeBarChart, -1)
            }
        })
    }

    init {
        addView(barChart)
    }

    override fun requestLayout() {
        super.requestLayout()
        // Each layout request also queues measureAndLayout on this view's message queue, which
        // measures and lays out this view and the chart at the current size.
        post(Runnable(this::measureAndLayout))
    }

    /**
     * These are pending values: null means the chart's current setting is left as it is, and
     * nothing reaches the chart until afterUpdateTransaction runs.
     */
    var data: BarData? = null
    var valueFormatter: IndexAxisValueFormatter? = null
    var textColor: Int? = null
    var labelTextColor: Int? = null
    var axisLineColor: Int? = null
    var stackLabels: List<String>? = null
    var colors: List<Int>? = null
    var highlightColor: Int? = null
    var onBarChartListener: OnBarChartListener? = null

    /**
     * Data is assigned first because the data-set settings below read set 0 of the chart's data,
     * so they act on the newly assigned data. The properties are not cleared afterwards, so a
     * later call applies them again.
     */
    fun afterUpdateTransaction() {
        if (data != null) {
            barChart.data = data
        }
        if (valueFormatter != null) {
            barChart.xAxis?.valueFormatter = valueFormatter
        }
        // Here textColor colors only the legend; the axis labels take labelTextColor.
        if (textColor != null) {
            barChart.legend?.textColor = textColor!!
        }
        if (labelTextColor != null) {
            barChart.xAxis?.textColor = labelTextColor!!
            barChart.axisLeft?.textColor = labelTextColor!!
        }
        if (axisLineColor != null) {
            barChart.xAxis?.axisLineColor = axisLineColor!!
            barChart.axisLeft?.axisLineColor = axisLineColor!!
        }
        // The safe cast gives null when there is no data or set 0 is not a BarDataSet, and all
        // data-set settings are then skipped.
        val dataset = barChart.data?.getDataSetByIndex(0) as? BarDataSet
        if (dataset != null) {
            if (stackLabels != null) {
                dataset.stackLabels = stackLabels?.toTypedArray()!!
            }
            if (colors != null) {
                dataset.colors = colors
            }
            if (highlightColor != null) {
                // Full alpha makes the highlight color opaque rather than drawing it with the
                // library's default partial alpha.
                dataset.highLightAlpha = 255
                dataset.highLightColor = highlightColor!!
            }
        }
        // notifyDataSetChanged recomputes the axis ranges and legend from the current data, and
        // invalidate then schedules a redraw.
        barChart.notifyDataSetChanged()
        barChart.invalidate()
    }
}
