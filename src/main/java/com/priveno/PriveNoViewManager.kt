/*
 * Exposes the PriveNo view to React Native: props received from JavaScript are copied onto the
 * view, image loading is deferred until the end of each prop batch, and taps come back through the
 * listener interface and go to JavaScript as an onPriveNoPress event. The generated delegate
 * routes prop updates to the setters here, and each created view registers this manager as its
 * press listener.
 */
package com.priveno

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.Event
import com.facebook.react.viewmanagers.PriveNoManagerDelegate
import com.facebook.react.viewmanagers.PriveNoManagerInterface
import com.priveno.view.PriveNo
import com.priveno.view.OnPriveNoListener

@ReactModule(name = PriveNoViewManager.NAME)
class PriveNoViewManager : SimpleViewManager<PriveNo>(), PriveNoManagerInterface<PriveNo>, OnPriveNoListener {
  private val mDelegate: ViewManagerDelegate<PriveNo>

  init {
    mDelegate = PriveNoManagerDelegate(this)
  }

  override fun getDelegate(): ViewManagerDelegate<PriveNo>? {
    return mDelegate
  }

  override fun getName(): String {
    return NAME
  }

  public override fun createViewInstance(context: ThemedReactContext): PriveNo {
    val priveNo = PriveNo(context)
    priveNo.onPriveNoListener = this
    return priveNo
  }

  @ReactProp(name = "source")
  override fun setSource(view: PriveNo?, value: ReadableMap?) {
    // Only the uri is stored; nothing loads until afterUpdateTransaction runs. A missing map or
    // key leaves uri null.
    view?.uri = value?.getString("uri")
  }

  @ReactProp(name = "placeholder")
  override fun setPlaceholder(view: PriveNo?, value: String?) {
    view?.let {
      val context = it.context ?: return
      // The completion runs on a background thread, so the placeholder is assigned there and the
      // reload is posted to the view's thread, rebuilding the request so it picks up the newly
      // loaded placeholder.
      PriveNoConverter.convertToImage(context, value) { image ->
        it.placeholder = image
        // when remote placeholder is loaded, refresh source, in case the placeholder is loaded slower than the source image
        view.post { view.afterUpdateTransaction() }
      }
    }
  }

  @ReactProp(name = "cornerRadius")
  override fun setCornerRadius(view: PriveNo?, value: Float) {
    view?.cornerRadius = value
  }

  @ReactProp(name = "clipToOutline")
  override fun setClipToOutline(view: PriveNo?, value: Boolean) {
    view?.clipToOutline = value
  }

  @ReactProp(name = "clickable")
  override fun setClickable(view: PriveNo?, value: Boolean) {
    view?.isClickable = value
  }

  /**
   * Runs after all props in a batch are applied, so the load sees the final uri, placeholder and
   * corner radius together.
   */
  override fun onAfterUpdateTransaction(view: PriveNo) {
    super.onAfterUpdateTransaction(view)
    view.afterUpdateTransaction()
  }

  override fun onPriveNoPress(view: PriveNo) {
    // Get the current context
    val context = view.context
    // Outside a ReactContext, or without a dispatcher for the view's tag, the press is dropped
    // silently.
    if (context is ReactContext) {
      // Get the event dispatcher
      val eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(context, view.id)

      // Create and dispatch the event
      if (eventDispatcher != null) {
        val surfaceId = UIManagerHelper.getSurfaceId(view)
        val event = OnPriveNoEvent(
          surfaceId,
          view.id,
          "onPriveNoPress",
          Arguments.createMap()  // Pass any additional data here if necessary
        )
        eventDispatcher.dispatchEvent(event)
      }
    }
  }

  companion object {
    const val NAME = "PriveNo"
  }

  /**
   * Event with a caller-chosen name and payload; the only construction here passes an empty map.
   */
  inner class OnPriveNoEvent(
    surfaceId: Int,
    viewId: Int,
    private val customEventName: String,
    private val payload: WritableMap
  ) : Event<OnPriveNoEvent>(surfaceId, viewId) {

    override fun getEventName(): String {
      return customEventName
    }

    override fun getEventData(): WritableMap {
      return payload
    }
  }

}
