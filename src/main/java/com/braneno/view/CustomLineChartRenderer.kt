/*
 * Extends the line renderer so that, after the normal highlight drawing, each highlighted entry
 * gets a filled circle with a smaller filled hole drawn over it. The chart, animator and viewport
 * come from the caller, and NativeLineChart installs this class as its renderer. The colors and
 * radii are read from each data set at draw time.
 */
package com.braneno.view

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomLineChartRenderer(
    chart: LineChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {
    /**
     * One paint is reused for every circle, and only its color changes between them, so the hole
     * must be drawn after the outer circle to land on top of it.
     */
    private val mCircleDrawPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
        // The base class draws the highlight lines first, so the circles below cover those lines
        // at the entry point.
        super.drawHighlighted(c, indices)

        if (indices.isNullOrEmpty()) return

        // draw the circle and its hole on top of each highlighted entry
        for (highlight in indices) {
            val dataSet: ILineDataSet? =
                mChart.lineData.getDataSetByIndex(highlight.dataSetIndex)
            if (dataSet != null && dataSet.isHighlightEnabled) {
                // The entry!! below relies on isInBoundsX rejecting a null or off-screen entry
                // before it is dereferenced.
                val entry: Entry? = dataSet.getEntryForXValue(highlight.x, highlight.y)

                if (!isInBoundsX(entry, dataSet)) continue

                // Scaling y by the animation phase keeps the circle on the line while animateY
                // runs. For example, y = 40 at phaseY 0.5 is drawn at the pixel for 20.
                val entryPosition = mChart.getTransformer(dataSet.axisDependency)
                    .getPixelForValues(entry!!.x, entry.y * mAnimator.phaseY)

                // Only the first circle color is read, so every highlighted point gets the same
                // color whatever its position in the set.
                val circleColor = dataSet.getCircleColor(0)
                val circleHoleColor = dataSet.circleHoleColor

                val circleRadius = dataSet.circleRadius
                val circleHoleRadius = dataSet.circleHoleRadius

                mCircleDrawPaint.color = circleColor
                c?.drawCircle(entryPosition.x.toFloat(), entryPosition.y.toFloat(), circleRadius, mCircleDrawPaint)
                mCircleDrawPaint.color = circleHoleColor
                c?.drawCircle(entryPosition.x.toFloat(), entryPosition.y.toFloat(), circleHoleRadius, mCircleDrawPaint)
            }
        }
    }
}
