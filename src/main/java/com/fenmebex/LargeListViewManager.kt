/*
 * Connects the native LargeList view to React Native. The generated delegate routes prop updates
 * and commands to the setters and scroll methods here. Those setters convert the incoming readable
 * arrays and maps through LargeListConverter before passing them to the view, and the view's
 * afterUpdate runs once each batch of prop updates ends. The manager also registers itself as the
 * listener of every view it creates. It turns press, selection, context-menu and drag callbacks
 * into named events with index or coordinate payloads, sent through the view's event dispatcher.
 */
package com.fenmebex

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
import com.facebook.react.viewmanagers.LargeListManagerDelegate
import com.facebook.react.viewmanagers.LargeListManagerInterface
import com.fenmebex.view.LargeList
import com.fenmebex.view.LargeListListType
import com.fenmebex.view.OnLargeListListener

@ReactModule(name = LargeListViewManager.NAME)
class LargeListViewManager : SimpleViewManager<LargeList>(),
  LargeListManagerInterface<LargeList>, OnLargeListListener {

  private val mDelegate: ViewManagerDelegate<LargeList>
  init {
    // The delegate is built with this manager, so generated prop and command handling calls back
    // into the overrides below.
    mDelegate = LargeListManagerDelegate(this)
  }

  override fun getDelegate(): ViewManagerDelegate<LargeList>? {
    return mDelegate
  }

  override fun getName(): String {
    return NAME
  }

  public override fun createViewInstance(context: ThemedReactContext): LargeList {
    val view = LargeList(context)
    // Every created view reports its interactions to this manager, which is the single place the
    // six callback kinds become events.
    view.setOnLargeListListener(this)
    return view
  }

  override fun onAfterUpdateTransaction(view: LargeList) {
    super.onAfterUpdateTransaction(view)
    // Called after super so that every prop set in this transaction has already reached the view.
    view.afterUpdate()
  }

  // data
  @ReactProp(name = "data")
  override fun setData(view: LargeList?, value: ReadableArray?) {
    // A null view is ignored, and the whole array is converted again on each update.
    view?.setData(LargeListConverter.convertToDataItems(value))
  }

  // itemHeight
  @ReactProp(name = "itemHeight")
  override fun setItemHeight(view: LargeList?, value: Float) {
    view?.setItemHeight(value)
  }

  // contentInset
  @ReactProp(name = "contentInset")
  override fun setContentInset(view: LargeList?, value: ReadableMap?) {
    view?.setContentInset(LargeListConverter.convertToContentInset(value))
  }

  // listType
  @ReactProp(name = "listType")
  override fun setListType(view: LargeList?, value: Int) {
    // The raw integer is mapped through LargeListListType.fromInt, so its handling of unknown
    // values decides the result.
    view?.setListType(LargeListListType.fromInt(value))
  }

  // colors
  @ReactProp(name = "colors")
  override fun setColors(view: LargeList?, value: ReadableMap?) {
    view?.setColors(LargeListConverter.convertToColors(value))
  }

  // selectedColors
  @ReactProp(name = "selectedColors")
  override fun setSelectedColors(view: LargeList?, value: ReadableMap?) {
    view?.setSelectedColors(LargeListConverter.convertToColors(value))
  }

  // selectedUuid
  @ReactProp(name = "selectedUuid")
  override fun setSelectedUuid(view: LargeList?, value: String?) {
    view?.setSelectedUuid(value)
  }

  // icons
  @ReactProp(name = "icons")
  override fun setIcons(view: LargeList?, value: ReadableMap?) {
    // Without a view there is no context to load icons with, so the update is dropped.
    val context = view?.context ?: return
    // Icons arrive through a callback, so updateIcons may run after this setter has returned, on
    // the captured view.
    LargeListConverter.convertToIcons(context, value ) { icons ->
      view.updateIcons(icons)
    }
  }

  // functions
  override fun scrollToIndex(view: LargeList?, index: Int, animate: Boolean) {
    // Commands from JavaScript forward directly to the view and do nothing when the view is null.
    view?.scrollToIndex(index, animate)
  }

  override fun scrollToTop(view: LargeList?) {
    view?.scrollToTop()
  }

  override fun scrollToBottom(view: LargeList?, animate: Boolean) {
    view?.scrollToBottom(animate)
  }

  // OnLargeListListener
  override fun onLargeListPress(view: LargeList, index: Int) {
    dispatchLargeListEvent(view, "onLargeListPress") { params ->
      params.putInt("index", index)
    }
  }

  override fun onLargeListMoreActionPress(view: LargeList, index: Int) {
    dispatchLargeListEvent(view, "onLargeListMoreActionPress") { params ->
      params.putInt("index", index)
    }
  }

  override fun onLargeListContextMenu(view: LargeList, index: Int, x: Double, y: Double) {
    dispatchLargeListEvent(view, "onLargeListContextMenu") { params ->
      params.putInt("index", index)
      // The coordinates go into the payload unchanged, as doubles.
      params.putDouble("x", x)
      params.putDouble("y", y)
    }
  }

  override fun onLargeListSelect(view: LargeList, index: Int) {
    dispatchLargeListEvent(view, "onLargeListSelect") { params ->
      params.putInt("index", index)
    }
  }

  override fun onLargeListDragStarted(view: LargeList, index: Int) {
    dispatchLargeListEvent(view, "onLargeListDragStarted") { params ->
      params.putInt("index", index)
    }
  }

  override fun onLargeListDragCompleted(view: LargeList, sourceIndex: Int, targetIndex: Int) {
    dispatchLargeListEvent(view, "onLargeListDragCompleted") { params ->
      params.putInt("sourceIndex", sourceIndex)
      // Both indices are sent so the JavaScript side can reorder its own data to match the drag.
      params.putInt("targetIndex", targetIndex)
    }
  }

  // helper function
  private fun dispatchLargeListEvent(view: LargeList, name: String, paramsBlock: ((WritableMap) -> Unit)? = null) {
    (view.context as? ReactContext)?.let { reactContext ->
      val dispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.id)
      val params = Arguments.createMap()
      // The block fills the map before dispatch, and with no block the event carries an empty map.
      paramsBlock?.invoke(params)
      // The event is dropped without notice if the view's context is not a ReactContext or no
      // dispatcher exists for the view's id.
      dispatcher?.dispatchEvent(OnLargeListEvent(UIManagerHelper.getSurfaceId(view), view.id, name, params))
    }
  }

  // class
  inner class OnLargeListEvent(
    surfaceId: Int,
    viewId: Int,
    private val customEventName: String,
    private val payload: WritableMap
  ) : Event<OnLargeListEvent>(surfaceId, viewId) {

    /**
     * The name comes from the constructor, so this one event class serves every callback above.
     */
    override fun getEventName(): String = customEventName

    override fun getEventData(): WritableMap = payload
  }

  companion object {
    /**
     * Used by both getName and the ReactModule annotation, so the two always agree.
     */
    const val NAME = "LargeList"
  }
}
