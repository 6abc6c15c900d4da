/*
 * Exposes the ViewShot view as a React Native container component named "ViewShot". Because it
 * extends ViewGroupManager, the view can hold child views. The capture command asks the view to
 * capture itself. The listener then reports the result back to JavaScript as an
 * "onViewShotCapture" event whose payload holds "url" and "base64".
 */
package com.melrano

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.events.Event
import com.facebook.react.viewmanagers.ViewShotManagerDelegate
import com.facebook.react.viewmanagers.ViewShotManagerInterface

@ReactModule(name = ViewShotViewManager.NAME)
class ViewShotViewManager : ViewGroupManager<ViewShot>(), ViewShotManagerInterface<ViewShot> {

  private val mDelegate: ViewManagerDelegate<ViewShot>

  init {
    mDelegate = ViewShotManagerDelegate(this)
  }

  override fun getDelegate(): ViewManagerDelegate<ViewShot>? {
    return mDelegate
  }

  override fun getName(): String {
    return NAME
  }

  public override fun createViewInstance(context: ThemedReactContext): ViewShot {
    return ViewShot(context)
  }

  /**
   * The command reaches this method through the delegate; a null view means nothing is captured
   * and no event is sent.
   */
  override fun capture(view: ViewShot?) {
    view?.capture(object: ViewShot.OnViewShotListener {
      override fun onViewShotCapture(url: String, base64: String) {
        // The payload is filled only inside the listener callback, so an event fires only after a
        // capture actually completes.
        dispatchViewShotEvent(view) { params ->
          params.putString("url", url)
          params.putString("base64", base64)
        }
      }
    })
  }

  /**
   * The event is dropped without notice when the context is not a ReactContext or no dispatcher
   * exists for the view's tag.
   */
  private fun dispatchViewShotEvent(view: ViewShot, paramsBuilder: ((WritableMap) -> Unit)? = null) {
    (view.context as? ReactContext)?.let {
      val eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(it, view.id)
      val params = Arguments.createMap()
      paramsBuilder?.invoke(params)
      eventDispatcher?.dispatchEvent(OnViewShotEvent(
        surfaceId = UIManagerHelper.getSurfaceId(view),
        viewId = view.id,
        customEventName = "onViewShotCapture",
        payload = params,
      ))
    }
  }

  /**
   * The event name and payload are fixed when the event is built.
   */
  inner class OnViewShotEvent(
    surfaceId: Int,
    viewId: Int,
    private val customEventName: String,
    private val payload: WritableMap
  ): Event<OnViewShotEvent>(surfaceId, viewId) {
    override fun getEventName(): String {
      return customEventName
    }

    override fun getEventData(): WritableMap? {
      return payload
    }
  }

  companion object {
    const val NAME = "ViewShot"
  }
}
