/*
 * Bridges a React Native bar chart to a NativeBarChart: prop arrays from JavaScript become stacked
 * bar data, axis labels and colors on the view, and a tap goes back as an event carrying the
 * touched index. The generated delegate calls the setters below one prop at a time, and
 * onAfterUpdateTransaction then hands the finished batch to the view. The manager is every view's
 * press listener, so taps flow from the view to onBarChartPress, then to the event dispatcher,
 * then to JavaScript.
 */
package com.braneno

import com.braneno.view.NativeBarChart
import com.braneno.view.OnBarChartListener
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
import com.facebook.react.viewmanagers.BarChartManagerDelegate
import com.facebook.react.viewmanagers.BarChartManagerInterface
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

@ReactModule(name = BarChartViewManager.NAME)
class BarChartViewManager : SimpleViewManager<NativeBarChart>(),
  BarChartManagerInterface<NativeBarChart>, OnBarChartListener {

  companion object {
    const val NAME = "BarChart"
  }

  private val mDelegate: ViewManagerDelegate<NativeBarChart> = BarChartManagerDelegate(this)

  override fun getDelegate(): ViewManagerDelegate<NativeBarChart> {
    return mDelegate
  }

  override fun getName(): String {
    return NAME
  }

  public override fun createViewInstance(context: ThemedReactContext): NativeBarChart {
    val view = NativeBarChart(context)
    // Each view created here reports presses to this one shared manager, which is why the press
    // handler receives the view as a parameter.
    view.onBarChartListener = this
    return view
  }

  @ReactProp(name = "data")
  override fun setData(view: NativeBarChart?, value: ReadableArray?) {
    if (value != null) {
      val yValues = mutableListOf<BarEntry>()
      val labels = MutableList(value.size()) { "" }
      for (i in 0 until value.size()) {
        val map = value.getMap(i) ?: continue
        val xLabel = map.getString("xLabel") ?: continue
        val yValuesArr = map.getArray("yValues") ?: continue
        val yMin = if (yValuesArr.size() > 0) yValuesArr.getDouble(0).toFloat() else 0f
        val yMax = if (yValuesArr.size() > 1) yValuesArr.getDouble(1).toFloat() else 0f
        // A float array makes a stacked entry, so its two numbers are drawn one on top of the
        // other: yValues [2, 5] gives a bar of total height 7, and a missing second value adds a
        // zero-height top segment.
        yValues.add(BarEntry(i.toFloat(), floatArrayOf(yMin, yMax)))
        labels[i] = xLabel
      }

      val dataSet = BarDataSet(yValues, "")
      dataSet.setDrawValues(false)
      val barData = BarData(dataSet)
      // Bar width is measured in x-axis units, and the bars sit one unit apart, so each bar fills
      // that fraction of its slot.
      barData.setBarWidth(0.538f)
      view?.data = barData
      // The formatter maps x value i to labels[i], which matches the item indices used as x
      // positions above.
      view?.valueFormatter = IndexAxisValueFormatter(labels)
    }
  }

  @ReactProp(name = "stackLabels")
  override fun setStackLabels(view: NativeBarChart?, value: ReadableArray?) {
    if (value != null) {
      val stackLabels = mutableListOf<String>()
      for (i in 0 until value.size()) {
        val label = value.getString(i) ?: continue
        stackLabels.add(label)
      }
      view?.stackLabels = stackLabels
    }
  }

  @ReactProp(name = "colors")
  override fun setColors(view: NativeBarChart?, value: ReadableArray?) {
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
  override fun setTextColor(view: NativeBarChart?, value: String?) {
    if (value != null) {
      view?.textColor = value.toColor()
    }
  }

  @ReactProp(name = "labelTextColor")
  override fun setLabelTextColor(view: NativeBarChart?, value: String?) {
    if (value != null) {
      view?.labelTextColor = value.toColor()
    }
  }

  @ReactProp(name = "axisLineColor")
  override fun setAxisLineColor(view: NativeBarChart?, value: String?) {
    if (value != null) {
      view?.axisLineColor = value.toColor()
    }
  }

  @ReactProp(name = "highlightColor")
  override fun setHighlightColor(view: NativeBarChart?, value: String?) {
    if (value != null) {
      view?.highlightColor = value.toColor()
    }
  }

  override fun onAfterUpdateTransaction(view: NativeBarChart) {
    // This runs after a whole batch of prop setters, so the view can apply all the changed props
    // together.
    super.onAfterUpdateTransaction(view)
    view.afterUpdateTransaction()
  }

  inner class OnBarChartEvent (surfaceId: Int, viewId: Int, private val customEventName: String, private val payload: WritableMap) : Event<OnBarChartEvent>(surfaceId, viewId) {

    override fun getEventName(): String {
      return customEventName
    }

    override fun getEventData(): WritableMap? {
      return payload
    }
  }

  /**
   * Nothing is sent if the view's context is not a React context or if no dispatcher is registered
   * for its tag; otherwise the payload is just {index: n}.
   */
  override fun onBarChartPress(view: NativeBarChart, index: Int) {
    val ctx = view.context

    val reactContext = if (ctx is ReactContext) ctx else return

    val eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.id) ?: return

    val surfaceId = UIManagerHelper.getSurfaceId(view)
    val viewId = view.id

    val event = Arguments.createMap()
    event.putInt("index", index)
    eventDispatcher.dispatchEvent(
      OnBarChartEvent(surfaceId, viewId, "onBarChartPress", event)
    )
  }
}
