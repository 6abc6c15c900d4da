/*
 * Connects the native GridView to React Native as a component. Prop values from JavaScript go
 * through the generated delegate into the setters here, which convert them and pass them to the
 * view. After a batch of updates, the view is told to apply them. Touch and drag callbacks from
 * the view come back through OnGridViewListener and are sent to JavaScript as named events with a
 * small payload.
 */
package com.norvilia

import com.blankj.utilcode.util.ConvertUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.Event
import com.facebook.react.viewmanagers.GridViewManagerDelegate
import com.facebook.react.viewmanagers.GridViewManagerInterface
import com.norvilia.view.GridView
import com.norvilia.view.OnGridViewListener

@ReactModule(name = GridViewViewManager.NAME)
class GridViewViewManager : SimpleViewManager<GridView>(), GridViewManagerInterface<GridView>, OnGridViewListener {
    private val mDelegate: ViewManagerDelegate<GridView>

    /**
     * The generated delegate routes each incoming prop to the matching setter of
     * GridViewManagerInterface on this manager, so it must exist before getDelegate is first
     * called.
     */
    init {
        mDelegate = GridViewManagerDelegate(this)
    }

    override fun getDelegate(): ViewManagerDelegate<GridView>? {
        return mDelegate
    }

    override fun getName(): String {
        return NAME
    }

    override fun createViewInstance(context: ThemedReactContext): GridView {
        val view = GridView(context)
        // The manager is the listener for every view it creates, so each view's callbacks come
        // back here with the view itself, and that view's id picks the event's target.
        view.setOnGridViewListener(this)
        return view
    }

    @ReactProp(name = "data")
    override fun setData(view: GridView?, value: ReadableArray?) {
        view?.setData(GridViewConverter.convertToDataItems(value))
    }

    @ReactProp(name = "itemSize")
    override fun setItemSize(view: GridView?, value: ReadableMap?) {
        view?.setItemSize(GridViewConverter.convertToItemSize(value))
    }

    @ReactProp(name = "minimumLineSpacing")
    override fun setMinimumLineSpacing(view: GridView?, value: Float) {
        // JavaScript gives spacing in dp and the view gets pixels; for example, 8 dp on a screen
        // with density 2.0 becomes 16 px.
        view?.setMinimumLineSpacing(ConvertUtils.dp2px(value))
    }

    @ReactProp(name = "minimumInteritemSpacing")
    override fun setMinimumInteritemSpacing(view: GridView?, value: Float) {
        view?.setMinimumInteritemSpacing(ConvertUtils.dp2px(value))
    }

    @ReactProp(name = "contentInset")
    override fun setContentInset(view: GridView?, value: ReadableMap?) {
        view?.setContentInset(GridViewConverter.convertToContentInset(value))
    }

    @ReactProp(name = "dragEnabled")
    override fun setDragEnabled(view: GridView?, value: Boolean) {
        view?.setDragEnabled(value)
    }

    @ReactProp(name = "headerInfo")
    override fun setHeaderInfo(view: GridView?, value: ReadableMap?) {
        view?.setHeaderInfo(GridViewConverter.convertToHeaderInfo(value))
    }

    @ReactProp(name = "placeholder")
    override fun setPlaceholder(view: GridView?, value: String?) {
        // The image reaches the view only through the callback. If the view or its context is
        // null, nothing is set.
        view?.context?.let { context ->
            GridViewConverter.convertToImage(context, value) {
                view?.setPlaceholder(it)
            }
        }
    }

    @ReactProp(name = "colors")
    override fun setColors(view: GridView?, value: ReadableMap?) {
        view?.setColors(GridViewConverter.convertToColors(value))
    }

    /**
     * React Native calls this once all props in an update have been set, so the view can act on
     * the new values together instead of once per setter.
     */
    override fun onAfterUpdateTransaction(view: GridView) {
        super.onAfterUpdateTransaction(view)
        view.afterUpdateTransaction()
    }

    override fun onGridViewPress(view: GridView, index: Int) {
        dispatchGridViewEvent(view, "onGridViewPress") { payload ->
            payload.putInt("index", index)
        }
    }

    override fun onGridViewLongPress(view: GridView, index: Int) {
        dispatchGridViewEvent(view, "onGridViewLongPress") { payload ->
            payload.putInt("index", index)
        }
    }

    override fun onGridViewHeaderPress(view: GridView) {
        // The header press carries no fields, so JavaScript receives an empty payload.
        dispatchGridViewEvent(view, "onGridViewHeaderPress")
    }

    override fun onGridViewContextMenu(view: GridView, index: Int, x: Double, y: Double) {
        dispatchGridViewEvent(view, "onGridViewContextMenu") { payload ->
            payload.putInt("index", index)
            payload.putDouble("x", x)
            payload.putDouble("y", y)
        }
    }

    override fun onGridViewDragStarted(view: GridView, index: Int) {
        dispatchGridViewEvent(view, "onGridViewDragStarted") { payload ->
            payload.putInt("index", index)
        }
    }

    override fun onGridViewDragCompleted(view: GridView, sourceIndex: Int, targetIndex: Int) {
        dispatchGridViewEvent(view, "onGridViewDragCompleted") { payload ->
            payload.putInt("sourceIndex", sourceIndex)
            payload.putInt("targetIndex", targetIndex)
        }
    }

    private fun dispatchGridViewEvent(
        view: GridView,
        eventName: String,
        configure: ((WritableMap) -> Unit)? = null
    ) {
        // Events can only be dispatched through a ReactContext; with any other context the event
        // is dropped.
        val reactContext = view.context as? ReactContext ?: return
        // The dispatcher is looked up by the view's tag. If none is found, the safe call below
        // skips dispatch.
        val eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.id)
        val payload: WritableMap = Arguments.createMap()
        // The payload is filled before the event is built; when configure is null the event
        // carries an empty map.
        configure?.invoke(payload)
        eventDispatcher?.dispatchEvent(
            OnGridViewEvent(
                UIManagerHelper.getSurfaceId(view),
                view.id,
                eventName,
                payload
            )
        )
    }

    /**
     * The event name is passed in on each dispatch, so this one class serves all six listener
     * callbacks.
     */
    inner class OnGridViewEvent(
        surfaceId: Int,
        viewId: Int,
        private val customEventName: String,
        private val payload: WritableMap
    ) : Event<OnGridViewEvent>(surfaceId, viewId) {
        override fun getEventName(): String = customEventName
        override fun getEventData(): WritableMap = payload
    }

    companion object {
        /**
         * Shared by the ReactModule annotation and getName, so both register the component under
         * the same name.
         */
        const val NAME = "GridView"
    }
}
