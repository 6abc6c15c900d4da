/*
 * Wraps a LineChart in a ConstraintLayout using the same set-then-apply pattern as the bar chart,
 * with CustomLineChartRenderer drawing circles on highlighted points. Setters only record values.
 * afterUpdateTransaction pushes the non-null ones to the chart, its axes and its first
 * LineDataSet, whose circle colors and radii the renderer reads when it draws a highlight. Taps
 * report the entry's x index, or -1 on deselection, to onLineChartListener. The file also defines
 * measureAndLayout, which both wrappers post on each layout request.
 */
package com.braneno.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

@SuppressLint("ViewConstructor")
class NativeLineChart(context: Context) : ConstraintLayout(context) {

    /**
     * The lazy chart is forced by addView in init, so it is still built during construction.
     */
    private val lineChart: LineChart by lazy {
        LineChart(context).apply {
            // A 0x0 size with all four edges bound to the parent stretches the chart over this
            // layout.
            layoutParams = LayoutParams(0, 0).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }

            // custom renderer
            renderer = CustomLineChartRenderer(this, this.animator, this.viewPortHandler)

            // hide right y axis
            axisRight.isEnabled = false

            // set minimum value of y axis
            axisLeft.axisMinimum = 0F

            // set x axis position
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Half a unit of padding at each end keeps the points at the first and last x values
            // away from the chart edges.
            xAxis.spaceMin = 0.5F
            xAxis.spaceMax = 0.5F

            // legend
            legend.isEnabled = false

            // animate y axis
            animateY(1000)

            // disable zoom, pinch zoom, drag enabled
            setScaleEnabled(false)
            setPinchZoom(false)
            isDragEnabled = false

            // hide gridline
            xAxis.gridColor = Color.TRANSPARENT
            axisLeft.gridColor = Color.TRANSPARENT

            // set description
            description.isEnabled = false

            // handle value selected
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    e?.run {
                        // The x value is truncated to an index, so a point at x = 3.0 reports 3.
                        val axisIndex = x.toInt()
                        onLineChartListener?.onLineChartPress(this@NativeLineChart, axisIndex)
                    }
                }

                override fun onNothingSelected() {
                    // A value of -1 means the selection was cleared.
                    onLineChartListener?.onLineChartPress(this@NativeLineChart, -1)
                }
            })
        }
    }

    init {
        addView(lineChart)
    }

    override fun requestLayout() {
        super.requestLayout()
        // This queues a measure-and-layout pass at the current size after the layout request.
        post(Runnable(this::measureAndLayout))
    }

    /**
     * A null value means the chart's current setting is left unchanged; values are applied only by
     * afterUpdateTransaction.
     */
    var data: LineData? = null
    var valueFormatter: IndexAxisValueFormatter? = null
    var textColor: Int? = null
    var axisLineColor: Int? = null
    /**
     * When set, this replaces the 0 floor of the left axis that construction sets.
     */
    var axisMinimum: Float? = null
    var colors: List<Int>? = null
    var circleColor: Int? = null
    var circleHoleColor: Int? = null
    var highlightColor: Int? = null
    var lineWidth: Float? = null
    var highlightLineWidth: Float? = null
    var circleRadius: Float? = null
    var circleHoleRadius: Float? = null
    var onLineChartListener: OnLineChartListener? = null

    /**
     * Data is set first so that the data-set settings below apply to set 0 of the new data. Values
     * persist between calls and are applied again on each call.
     */
    fun afterUpdateTransaction() {
        if (data != null) {
            lineChart.data = data
        }
        if (valueFormatter != null) {
            lineChart.xAxis?.valueFormatter = valueFormatter
        }
        if (axisMinimum != null) {
            lineChart.axisLeft?.axisMinimum = axisMinimum!!
        }
        // With the legend disabled, textColor colors both axes' labels.
        if (textColor != null) {
            lineChart.xAxis?.textColor = textColor!!
            lineChart.axisLeft?.textColor = textColor!!
        }
        if (axisLineColor != null) {
            lineChart.xAxis?.axisLineColor = axisLineColor!!
            lineChart.axisLeft?.axisLineColor = axisLineColor!!
        }
        // When there is no data or set 0 is not a LineDataSet, every per-set setting below is
        // skipped.
        val dataset = lineChart.data?.getDataSetByIndex(0) as? LineDataSet
        if (dataset != null) {
            if (colors != null) {
                dataset.colors = colors
            }
            // This gives the set one circle color, which is the index 0 that the renderer reads
            // for the outer highlight circle.
            if (circleColor != null) {
                dataset.setCircleColor(circleColor!!)
            }
            if (circleHoleColor != null) {
                dataset.circleHoleColor = circleHoleColor!!
            }
            if (highlightColor != null) {
                dataset.highLightColor = highlightColor!!
            }
            if (lineWidth != null) {
                dataset.lineWidth = lineWidth!!
            }
            if (highlightLineWidth != null) {
                dataset.highlightLineWidth = highlightLineWidth!!
            }
            // The renderer paints the hole over the circle, so a hole radius equal to or larger
            // than circleRadius hides the outer color completely.
            if (circleRadius != null) {
                dataset.circleRadius = circleRadius!!
            }
            if (circleHoleRadius != null) {
                dataset.circleHoleRadius = circleHoleRadius!!
            }
        }
        // The chart recomputes its ranges from the current data before invalidate requests a
        // redraw.
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }
}

/**
 * Measures with EXACTLY specs at the view's current width and height, then lays it out at its
 * current bounds, so its size stays the same while its children are measured and placed again. A
 * view that has not yet been laid out measures at 0x0.
 */
fun View.measureAndLayout() {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    layout(left, top, right, bottom)
}
