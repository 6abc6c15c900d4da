/*
 * Exposes a wheel picker as the React Native component "Wheely". The delegate built in init routes
 * incoming props to the setters below, and each setter writes onto the WheelPicker made in
 * createViewInstance. When the user picks an item, the listener attached at creation calls
 * dispatchWheelyEvent. That sends an "onWheelyIndexChange" event whose payload carries the chosen
 * position as "index".
 */
package com.ixratia

import android.graphics.Color
import android.graphics.Typeface
import com.aigestudio.wheelpicker.WheelPicker
import com.blankj.utilcode.util.ConvertUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.assets.ReactFontManager
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.Event
import com.facebook.react.viewmanagers.WheelyManagerDelegate
import com.facebook.react.viewmanagers.WheelyManagerInterface

@ReactModule(name = WheelyViewManager.NAME)
class WheelyViewManager : SimpleViewManager<WheelPicker>(), WheelyManagerInterface<WheelPicker> {

  private val mDelegate: ViewManagerDelegate<WheelPicker>

  init {
    mDelegate = WheelyManagerDelegate(this)
  }

  override fun getDelegate(): ViewManagerDelegate<WheelPicker>? {
    return mDelegate
  }

  override fun getName(): String {
    return NAME
  }

  public override fun createViewInstance(context: ThemedReactContext): WheelPicker {
    return WheelPicker(context).apply {
      // The 16 dp text size is converted to pixels, so the text keeps the same physical size
      // across screen densities.
      setItemTextSize(ConvertUtils.dp2px(16f))
      setItemTextColor(Color.BLACK)
      setVisibleItemCount(7)
      setAtmospheric(true)
      setCurved(true)

      setOnItemSelectedListener(object: WheelPicker.OnItemSelectedListener {
        override fun onItemSelected(picker: WheelPicker, data: Any?, position: Int) {
          // The payload is a map such as {"index": 3} when the fourth item is chosen.
          dispatchWheelyEvent(picker) {params -> params.putInt("index", position) }
        }
      })
    }
  }

  @ReactProp(name = "index")
  override fun setIndex(view: WheelPicker?, value: Int) {
    // A null view is ignored, so the call does nothing instead of throwing.
    view?.setSelectedItemPosition(value, false)
  }

  @ReactProp(name = "options")
  override fun setOptions(view: WheelPicker?, value: ReadableArray?) {
    // The ReadableArray becomes a plain list and the items are passed through unchanged; a null
    // prop sets the data to null.
    view?.data = value?.toArrayList()
  }

  @ReactProp(name = "fontFamily")
  override fun setFontFamily(view: WheelPicker?, value: String?) {
    // -1 leaves the style unset so the font family's own style is used
    val typeface = if (value != null) {
      // Fonts are looked up in the app's assets; when no font matches, or when the prop is null,
      // the default bold typeface is used instead.
      ReactFontManager.getInstance().getTypeface(value, -1, view?.resources?.assets)
        ?: Typeface.defaultFromStyle(Typeface.BOLD)
    } else {
      Typeface.defaultFromStyle(Typeface.BOLD)
    }
    view?.typeface = typeface
  }

  @ReactProp(name = "color")
  override fun setColor(view: WheelPicker?, value: Int?) {
    // A null color keeps the current text color, which starts as black.
    if (value != null) {
      view?.setItemTextColor(value)
    }
  }

  /**
   * Events are sent only when the view's context is a ReactContext and a dispatcher is found for
   * the view's tag; otherwise the event is silently dropped.
   */
  private fun dispatchWheelyEvent(view: WheelPicker, paramsBuilder: ((WritableMap) -> Unit)? = null) {
    (view.context as? ReactContext)?.let {
      val eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(it, view.id)
      val params = Arguments.createMap()
      paramsBuilder?.invoke(params)
      eventDispatcher?.dispatchEvent(OnWheelyEvent(
        surfaceId = UIManagerHelper.getSurfaceId(view),
        viewId = view.id,
        customEventName = "onWheelyIndexChange",
        payload = params,
      ))
    }
  }

  /**
   * Wraps a fixed event name and a prebuilt payload; surfaceId and viewId tie the event to the
   * view that raised it.
   */
  inner class OnWheelyEvent(
    surfaceId: Int,
    viewId: Int,
    private val customEventName: String,
    private val payload: WritableMap
  ): Event<OnWheelyEvent>(surfaceId, viewId) {
    override fun getEventName(): String {
      return customEventName
    }

    override fun getEventData(): WritableMap? {
      return payload
    }
  }

  companion object {
    const val NAME = "Wheely"
  }
}
