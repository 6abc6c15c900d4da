/*
 * Drives the BarChart and LineChart views the way the JS side would, by creating them with props
 * through TestApp. It checks that the props reach the MPAndroidChart chart inside and that a tap
 * sends a press event. chart() gives each view a fixed 1000 by 600 px size and advances the main
 * looper two seconds so posted work finishes before the asserts. tap() converts a data entry to
 * screen pixels, sends a down/up pair at that point and reads the last dispatched event.
 */
package com.braneno

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import co.obreno.app.TestApp
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChartViewsTest {
  /**
   * JUnit builds a new test-class instance for each test method, so every test gets its own
   * launched activity.
   */
  private val activity = TestApp.launch()

  private fun chart(name: String, props: Map<String, Any?>): Pair<ViewGroup, BarLineChartBase<*>> {
    val view = TestApp.view<ViewGroup>(activity, name, props)
    view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1000, 600)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    // The chart must be the wrapper's first child; otherwise the cast throws.
    return view to view.getChildAt(0) as BarLineChartBase<*>
  }

  private fun tap(view: ViewGroup, chart: BarLineChartBase<*>, e: Entry?): Pair<String, Int> {
    // A null entry taps at the pixel for value (0, 0); tapOnNothingSendsMinusOne uses this on
    // charts with no data.
    val p = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(e?.x ?: 0f, e?.y ?: 0f)
    val t = SystemClock.uptimeMillis()
    // Down and up at one point and one time make a tap with no movement.
    for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(t, t, a, p.x.toFloat(), p.y.toFloat(), 0))
    val ev = TestApp.events(activity).last()
    // The event must carry this view's tag, so an event from another view cannot satisfy the
    // check.
    assertEquals(view.id, ev.viewTag)
    return ev.name to ev.data!!.getInt("index")
  }

  @Test
  fun barChartShowsStackedDataWithItsPropsAndReportsTappedBar() {
    // The second color has eight digits, so its trailing 80 becomes the alpha, which is why the
    // set colors below expect 0x8000FF00.
    val (view, c) = chart("BarChart", mapOf(
      "colors" to listOf("#FF0000", "#00FF0080"), "stackLabels" to listOf("min", "max"),
      "data" to listOf(mapOf("xLabel" to "Jan", "yValues" to listOf(2, 5)), mapOf("xLabel" to "Feb", "yValues" to listOf(1, 3))),
      "textColor" to "#112233", "labelTextColor" to "#445566", "axisLineColor" to "#778899", "highlightColor" to "#AABBCC"))
    val chart = c as BarChart
    val set = chart.data.getDataSetByIndex(0) as BarDataSet
    // Each data item becomes one stacked entry whose x is its index, 0 and 1, and its label is
    // served by the x-axis formatter.
    assertEquals(listOf(listOf(2f, 5f), listOf(1f, 3f)), set.values.map { it.yVals.toList() })
    assertEquals(listOf(0f, 1f), set.values.map { it.x })
    assertArrayEquals(arrayOf("Jan", "Feb"), chart.xAxis.valueFormatter.values)
    assertArrayEquals(arrayOf("min", "max"), set.stackLabels)
    assertEquals(listOf(0xFFFF0000.toInt(), 0x8000FF00.toInt()), set.colors)
    assertEquals(0xFF112233.toInt(), chart.legend.textColor)
    for (axis in listOf(chart.xAxis, chart.axisLeft)) {
      assertEquals(0xFF445566.toInt(), axis.textColor)
      assertEquals(0xFF778899.toInt(), axis.axisLineColor)
    }
    assertEquals(0xFFAABBCC.toInt(), set.highLightColor)
    // A highlight color given without alpha digits is expected to stay fully opaque, 255.
    assertEquals(255, set.highLightAlpha)
    // Tapping the second bar reports index 1 and leaves that bar highlighted.
    assertEquals("onBarChartPress" to 1, tap(view, chart, set.values[1]))
    assertEquals(1f, chart.highlighted.single().x)
  }

  @Test
  fun lineChartShowsDataStylesItsSetAndDrawsTappedEntry() {
    val (view, c) = chart("LineChart", mapOf(
      "data" to listOf(mapOf("xLabel" to "Mon", "yValues" to listOf(10)), mapOf("xLabel" to "Tue", "yValues" to listOf(40)), mapOf("xLabel" to "Wed", "yValues" to listOf(20))),
      "colors" to listOf("#102030"), "textColor" to "#112233", "axisLineColor" to "#445566", "circleColor" to "#778899",
      "circleHoleColor" to "#AABBCC", "highlightColor" to "#DDEEFF", "lineWidth" to 3, "highlightLineWidth" to 1.5, "circleRadius" to 6, "circleHoleRadius" to 2))
    val chart = c as LineChart
    val set = chart.data.getDataSetByIndex(0) as LineDataSet
    assertEquals(listOf(0f to 10f, 1f to 40f, 2f to 20f), set.values.map { it.x to it.y })
    assertArrayEquals(arrayOf("Mon", "Tue", "Wed"), chart.xAxis.valueFormatter.values)
    // The left axis is expected to start at -1, even though the lowest value is 10.
    assertEquals(-1f, chart.axisLeft.axisMinimum)
    assertEquals(listOf(0xFF102030.toInt()), set.colors)
    for (axis in listOf(chart.xAxis, chart.axisLeft)) {
      assertEquals(0xFF112233.toInt(), axis.textColor)
      assertEquals(0xFF445566.toInt(), axis.axisLineColor)
    }
    // The first circle color, the hole color and the highlight color must each come from their own
    // prop.
    assertEquals(listOf(0xFF778899.toInt(), 0xFFAABBCC.toInt(), 0xFFDDEEFF.toInt()), listOf(set.getCircleColor(0), set.circleHoleColor, set.highLightColor))
    assertEquals(listOf(3f, 1.5f, 6f, 2f), listOf(set.lineWidth, set.highlightLineWidth, set.circleRadius, set.circleHoleRadius))
    assertEquals("onLineChartPress" to 1, tap(view, chart, set.values[1]))

    // The recording Canvas captures only circle draws. After the tap, exactly two are expected,
    // both centred on the tapped Tue entry: the outer circle with radius 6 in circleColor and the
    // hole with radius 2 in circleHoleColor.
    val circles = mutableListOf<List<Any>>()
    chart.draw(object : Canvas() {
      override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
        circles.add(listOf(cx, cy, radius, paint.color))
      }
    })
    val p = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1f, 40f)
    assertEquals(listOf(listOf(p.x.toFloat(), p.y.toFloat(), 6f, 0xFF778899.toInt()), listOf(p.x.toFloat(), p.y.toFloat(), 2f, 0xFFAABBCC.toInt())), circles)
  }

  @Test
  fun tapOnNothingSendsMinusOne() {
    for (name in listOf("BarChart", "LineChart")) {
      val (view, chart) = chart(name, emptyMap())
      // With no data the tap hits nothing, and each chart's press event carries index -1.
      assertEquals("on${name}Press" to -1, tap(view, chart, null))
    }
  }

  @Test
  fun colorOfOtherThanSixOrEightHexDigitsIsRefused() {
    // A three-digit short form is refused: creating the view with it throws
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException::class.java) { TestApp.view<ViewGroup>(activity, "LineChart", mapOf("axisLineColor" to "#FFF")) }
  }
}
