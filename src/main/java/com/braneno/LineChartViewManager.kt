/*
 * Bridges a React Native line chart to a NativeLineChart: an array of labelled points becomes one
 * smoothed line data set, index-based axis labels and a lower axis bound, while the other props
 * set colors and sizes on the view. The generated delegate calls these setters one prop at a time,
 * and onAfterUpdateTransaction then lets the view apply the finished batch. The manager listens
 * for presses on every view it creates and forwards each one to JavaScript as an onLineChartPress
 * event carrying the index.
 */
package com.braneno

import com.braneno.view.NativeLineChart
import com.braneno.view.OnLineChartListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.Event
import com.facebook.react.viewmanagers.LineChartManagerDelegate
import com.facebook.react.viewmanagers.LineChartManagerInterface
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

@ReactModule(name = LineChartViewManager.NAME)
class LineChartViewManager : SimpleViewManager<NativeLineChart>(),
  LineChartManagerInterface<NativeLineChart>, OnLineChartListener {

  companion object {
    const val NAME = "LineChart"
  }

  private val mDelegate: ViewManagerDelegate<NativeLineChart> = LineChartManagerDelegate(this)

  override fun getDelegate(): ViewManagerDelegate<NativeLineChart> {
    return mDelegate
  }

  override fun getName(): String {
    return NAME
  }

  public override fun createViewInstance(context: ThemedReactContext): NativeLineChart {
    val view = NativeLineChart(context)
    view.onLineChartListener = this
    return view
  }

  @ReactProp(name = "data")
  override fun setData(view: NativeLineChart?, value: ReadableArray?) {
    if (value != null) {
      val yValues = mutableListOf<Entry>()
      val labels = MutableList(value.size()) { "" }
      // This starts at 0, so negative values never lower it, and data that is all negative ends
      // with a maximum of 0.
      var globalMaxY = 0f
      for (i in 0 until value.size()) {
        val map = value.getMap(i) ?: continue
        val xLabel = map.getString("xLabel") ?: continue
        val yValuesArr = map.getArray("yValues") ?: continue
        val yValue = if (yValuesArr.size() > 0) yValuesArr.getDouble(0).toFloat() else 0f
        yValues.add(Entry(i.toFloat(), yValue))
        labels[i] = xLabel
        globalMaxY = yValue.coerceAtLeast(globalMaxY)
      }

      val dataSet = LineDataSet(yValues, "")
      dataSet.setDrawValues(false)
      // Horizontal Bezier mode draws the line as a smooth curve through the points instead of
      // straight segments. With value labels, circles and the horizontal highlight line turned
      // off, only the curve and a vertical highlight remain.
      dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
      dataSet.setDrawHorizontalHighlightIndicator(false)
      dataSet.setDrawCircles(false)
      dataSet.setDrawCircleHole(false)
      val lineData = LineData(dataSet)

      view?.data = lineData
      view?.valueFormatter = IndexAxisValueFormatter(labels)
      // The axis starts 2.5% of the highest value below zero so the curve is not clipped at the
      // bottom edge: a maximum of 200 gives an axis minimum of -5, and a maximum of 0 gives 0.
      view?.axisMinimum = globalMaxY * -0.025f
    }
  }

  @ReactProp(name = "colors")
  override fun setColors(view: NativeLineChart?, value: ReadableArray?) {
    if (value != null) {
      val colors = mutableListOf<Int>()
      for (i in 0 until value.size()) {
        val color = value.getString(i) ?: continue
        colors.add(color.toColor())
      }
      view?.colors = colors
    }
  }

  @ReactProp(name = "textColor")
  override fun setTextColor(view: NativeLineChart?, value: String?) {
    if (value != null) {
      view?.textColor = value.toColor()
    }
  }

  @ReactProp(name = "axisLineColor")
  override fun setAxisLineColor(view: NativeLineChart?, value: String?) {
    if (value != null) {
      view?.axisLineColor = value.toColor()
    }
  }

  @ReactProp(name = "circleColor")
  override fun setCircleColor(view: NativeLineChart?, value: String?) {
    if (value != null) {
      view?.circleColor = value.toColor()
    }
  }

  @ReactProp(name = "circleHoleColor")
  override fun setCircleHoleColor(view: NativeLineChart?, value: String?) {
    if (value != null) {
      view?.circleHoleColor = value.toColor()
    }
  }

  @ReactProp(name = "highlightColor")
  override fun setHighlightColor(view: NativeLineChart?, value: String?) {
    if (value != null) {
      view?.highlightColor = value.toColor()
    }
  }

  @ReactProp(name = "lineWidth")
  override fun setLineWidth(view: NativeLineChart?, value: Double) {
    // Numeric props arrive as non-null doubles, so unlike the color props they need no null check
    // and are simply narrowed to float.
    view?.lineWidth = value.toFloat()
  }

  @ReactProp(name = "highlightLineWidth")
  override fun setHighlightLineWidth(view: NativeLineChart?, value: Double) {
    view?.highlightLineWidth = value.toFloat()
  }

  @ReactProp(name = "circleRadius")
  override fun setCircleRadius(view: NativeLineChart?, value: Double) {
    view?.circleRadius = value.toFloat()
  }

  @ReactProp(name = "circleHoleRadius")
  override fun setCircleHoleRadius(view: NativeLineChart?, value: Double) {
    view?.circleHoleRadius = value.toFloat()
  }

  override fun onAfterUpdateTransaction(view: NativeLineChart) {
    // This runs once after a batch of prop setters, so the view can rebuild from all the new
    // values at the same time.
    super.onAfterUpdateTransaction(view)
    view.afterUpdateTransaction()
  }

  /**
   * The event name is supplied per instance, and the payload map is returned unchanged as the
   * event data.
   */
  inner class OnLineChartEvent (surfaceId: Int, viewId: Int, private val customEventName: String, private val payload: WritableMap) : Event<OnLineChartEvent>(surfaceId, viewId) {

    override fun getEventName(): String {
      return customEventName
    }

    override fun getEventData(): WritableMap? {
      return payload
    }
  }

  /**
   * Nothing is dispatched if the context is not a React context or if no dispatcher exists for the
   * view's tag; otherwise JavaScript receives {index: n}.
   */
  override fun onLineChartPress(view: NativeLineChart, index: Int) {
    val ctx = view.context

    val reactContext = if (ctx is ReactContext) ctx else return

    val eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.id) ?: return

    val surfaceId = UIManagerHelper.getSurfaceId(view)
    val viewId = view.id

    val event = Arguments.createMap()
    event.putInt("index", index)
    eventDispatcher.dispatchEvent(
      OnLineChartEvent(surfaceId, viewId, "onLineChartPress", event)
    )
  }
}
