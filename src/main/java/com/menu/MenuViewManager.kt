/*
 * Creates plain React Native view containers and reports right-clicks (secondary mouse-button
 * presses) on them to JavaScript as an "onMenuViewContextMenu" event. Each view from
 * createViewInstance gets a generic motion listener. On a secondary press, the listener calls
 * dispatchMenuViewEvent, which fills a params map with the press position and sends an
 * OnMenuViewEvent through the event dispatcher for the view's tag.
 */
package com.menu

import android.view.MotionEvent
import com.blankj.utilcode.util.ConvertUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.events.Event
import com.facebook.react.viewmanagers.MenuViewManagerDelegate
import com.facebook.react.viewmanagers.MenuViewManagerInterface
import com.facebook.react.views.view.ReactViewGroup

@ReactModule(name = MenuViewManager.NAME)
class MenuViewManager : ViewGroupManager<ReactViewGroup>(),
  MenuViewManagerInterface<ReactViewGroup> {
  private val mDelegate: ViewManagerDelegate<ReactViewGroup>

  init {
    // The generated delegate calls back into this manager through MenuViewManagerInterface.
    mDelegate = MenuViewManagerDelegate(this)
  }

  override fun getDelegate(): ViewManagerDelegate<ReactViewGroup>? {
    return mDelegate
  }

  override fun getName(): String {
    return NAME
  }

  public override fun createViewInstance(context: ThemedReactContext): ReactViewGroup {
    val reactViewGroup = ReactViewGroup(context)

    // Register a generic motion listener to detect context menu triggers
    reactViewGroup.setOnGenericMotionListener { _, event: MotionEvent ->
      // Detect secondary button click
      if (event.action == MotionEvent.ACTION_BUTTON_PRESS &&
        event.buttonState == MotionEvent.BUTTON_SECONDARY
      ) {
        // rawX and rawY are screen pixels converted to dp; for example, rawX 300 at density 2
        // becomes 150.
        dispatchMenuViewEvent(reactViewGroup) { params: WritableMap ->
          params.putDouble("x", ConvertUtils.px2dp(event.rawX).toDouble())
          params.putDouble("y", ConvertUtils.px2dp(event.rawY).toDouble())
        }
      }
      // Returning false leaves the motion event unconsumed, so other handlers still receive it.
      false
    }
    return reactViewGroup
  }

  private fun dispatchMenuViewEvent(
    view: ReactViewGroup,
    paramsBuilder: ((WritableMap) -> Unit)? = null,
  ) {
    // If the context is not a ReactContext, the press is dropped without any event.
    val reactContext = view.context as? ReactContext ?: return
    val eventDispatcher =
      UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.id)

    val params = Arguments.createMap()
    // With a null builder, the event carries an empty map.
    paramsBuilder?.invoke(params)

    // When no dispatcher exists for the tag, the event is silently skipped.
    eventDispatcher?.dispatchEvent(
      OnMenuViewEvent(UIManagerHelper.getSurfaceId(view), view.id, "onMenuViewContextMenu", params)
    )
  }

  /**
   * Returns the name and payload fixed at construction, unchanged.
   */
  inner class OnMenuViewEvent(
    surfaceId: Int,
    viewId: Int,
    private val customEventName: String,
    private val payload: WritableMap
  ) : Event<OnMenuViewEvent>(surfaceId, viewId) {
    override fun getEventName(): String {
      return customEventName
    }

    override fun getEventData(): WritableMap {
      return payload
    }
  }

  companion object {
    const val NAME = "MenuView"
  }
}
