/*
 * Bridges the native TextEditor view into React Native. The manager creates each view, copies
 * JavaScript props onto it, forwards commands to it and turns the view's callbacks into named
 * events. One manager instance is the listener for every view it creates, and each callback is
 * matched back to its view by the view id. Props are set in a batch, after which
 * onAfterUpdateTransaction calls afterUpdate so the view sees all new values together. Map and
 * array props pass through TextEditorConverter before reaching the view.
 */
package com.evratro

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
import com.facebook.react.viewmanagers.TextEditorManagerDelegate
import com.facebook.react.viewmanagers.TextEditorManagerInterface
import com.evratro.view.OnTextEditorListener
import com.evratro.view.TextEditor

@ReactModule(name = TextEditorViewManager.NAME)
class TextEditorViewManager :
  SimpleViewManager<TextEditor>(),
  TextEditorManagerInterface<TextEditor>,
  OnTextEditorListener {

  /**
   * This generated delegate routes incoming props and commands by name to the setters and command
   * methods of this class.
   */
  private val mDelegate: ViewManagerDelegate<TextEditor> = TextEditorManagerDelegate(this)

  override fun getDelegate(): ViewManagerDelegate<TextEditor> {
    return mDelegate
  }

  override fun getName(): String {
    return NAME
  }

  public override fun createViewInstance(context: ThemedReactContext): TextEditor {
    val view = TextEditor(context)
    // Setting the manager as listener lets the view's focus, text, undo, max-length and key
    // callbacks reach dispatchTextEditorEvent.
    view.onTextEditorListener = this
    return view
  }

  @ReactProp(name = "title")
  override fun setTitle(view: TextEditor?, value: String?) {
    view?.title = value
  }

  @ReactProp(name = "titleTextStyle")
  override fun setTitleTextStyle(view: TextEditor?, value: ReadableMap?) {
    // titleTextStyle and textStyle go through the same converter, so both props use one map
    // format.
    view?.titleTextStyle = TextEditorConverter.convertToTextStyle(value)
  }

  @ReactProp(name = "titleContentInset")
  override fun setTitleContentInset(view: TextEditor?, value: ReadableMap?) {
    view?.titleContentInset = TextEditorConverter.convertToContentInset(value)
  }

  @ReactProp(name = "textStyle")
  override fun setTextStyle(view: TextEditor?, value: ReadableMap?) {
    view?.textStyle = TextEditorConverter.convertToTextStyle(value)
  }

  @ReactProp(name = "textColor")
  override fun setTextColor(view: TextEditor?, value: Int?) {
    view?.textColor = value
  }

  @ReactProp(name = "placeholder")
  override fun setPlaceholder(view: TextEditor?, value: String?) {
    view?.placeholder = value
  }

  @ReactProp(name = "placeholderTextColor")
  override fun setPlaceholderTextColor(view: TextEditor?, value: Int?) {
    view?.placeholderTextColor = value
  }

  @ReactProp(name = "cursorColor")
  override fun setCursorColor(view: TextEditor?, value: Int?) {
    view?.cursorColor = value
  }

  @ReactProp(name = "dividerColor")
  override fun setDividerColor(view: TextEditor?, value: Int?) {
    view?.dividerColor = value
  }

  @ReactProp(name = "maxLength")
  override fun setMaxLength(view: TextEditor?, value: Int) {
    // Unlike the color props, this value is a non-null Int, so the view always receives a number.
    view?.maxLength = value
  }

  @ReactProp(name = "contentInset")
  override fun setContentInset(view: TextEditor?, value: ReadableMap?) {
    view?.contentInset = TextEditorConverter.convertToContentInset(value)
  }

  @ReactProp(name = "sensitiveWords")
  override fun setSensitiveWords(view: TextEditor?, value: ReadableArray?) {
    // sensitiveWords and roles are converted from a JS array into a string array in the same way.
    view?.sensitiveWords = TextEditorConverter.convertToStringArray(value)
  }

  @ReactProp(name = "sensitiveWordColor")
  override fun setSensitiveWordColor(view: TextEditor?, value: Int?) {
    view?.sensitiveWordColor = value
  }

  @ReactProp(name = "roles")
  override fun setRoles(view: TextEditor?, value: ReadableArray?) {
    view?.roles = TextEditorConverter.convertToStringArray(value)
  }

  @ReactProp(name = "roleColor")
  override fun setRoleColor(view: TextEditor?, value: Int?) {
    view?.roleColor = value
  }

  @ReactProp(name = "roleBackgroundColor")
  override fun setRoleBackgroundColor(view: TextEditor?, value: Int?) {
    view?.roleBackgroundColor = value
  }

  override fun onAfterUpdateTransaction(view: TextEditor) {
    super.onAfterUpdateTransaction(view)
    // This runs after super, so every prop of the current batch is already set when afterUpdate
    // runs.
    view.afterUpdate()
  }

  override fun setText(view: TextEditor?, text: String?) {
    // A null text or view makes this a no-op, so a null never clears the editor.
    if (text == null || view == null) {
      return
    }
    view.setText(text)
  }

  override fun insertText(
    view: TextEditor?,
    text: String?,
    moveCursorBackward: Boolean
  ) {
    // This uses the same null guard as setText, and moveCursorBackward is passed through
    // unchanged.
    if (text == null || view == null) {
      return
    }
    view.insertText(text, moveCursorBackward)
  }

  override fun focus(view: TextEditor?) {
    view?.focus()
  }

  override fun blur(view: TextEditor?) {
    view?.blur()
  }

  override fun scrollToTop(view: TextEditor?) {
    view?.scrollToTop()
  }

  override fun scrollToBottom(view: TextEditor?, animated: Boolean) {
    view?.scrollToBottom(animated)
  }

  override fun undo(view: TextEditor?) {
    view?.undo()
  }

  override fun redo(view: TextEditor?) {
    view?.redo()
  }

  override fun clearUndoHistory(view: TextEditor?) {
    view?.clearUndoHistory()
  }

  override fun onTextEditorFocus(view: TextEditor) {
    dispatchTextEditorEvent(view, "onTextEditorFocus")
  }

  override fun onTextEditorBlur(view: TextEditor) {
    dispatchTextEditorEvent(view, "onTextEditorBlur")
  }

  override fun onTextEditorChangeText(
    view: TextEditor,
    text: String,
    markedTextLength: Int
  ) {
    // The payload becomes {text, markedTextLength}. Other events carry only their own flags or key
    // code, and focus and blur send an empty map.
    dispatchTextEditorEvent(view, "onTextEditorChangeText") { event ->
      event.putString("text", text)
      event.putInt("markedTextLength", markedTextLength)
    }
  }

  override fun onTextEditorChangeUndoStatus(
    view: TextEditor,
    canUndo: Boolean,
    canRedo: Boolean
  ) {
    dispatchTextEditorEvent(view, "onTextEditorChangeUndoStatus") { event ->
      event.putBoolean("canUndo", canUndo)
      event.putBoolean("canRedo", canRedo)
    }
  }

  override fun onTextEditorReachMaxLength(
    view: TextEditor,
    isTruncated: Boolean
  ) {
    dispatchTextEditorEvent(view, "onTextEditorReachMaxLength") { event ->
      event.putBoolean("isTruncated", isTruncated)
    }
  }

  override fun onTextEditorKeyCommand(view: TextEditor, keyCode: String) {
    dispatchTextEditorEvent(view, "onTextEditorKeyCommand") { event ->
      event.putString("keyCode", keyCode)
    }
  }

  private fun dispatchTextEditorEvent(
    view: TextEditor,
    eventName: String,
    paramsBuilder: ((WritableMap) -> Unit)? = null
  ) {
    // The event is dropped silently when the view's context is not a ReactContext, and also when
    // no dispatcher is found below.
    val reactContext = view.context as? ReactContext ?: return
    val eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.id)
    // The builder fills this map before dispatch because the map is handed to the event as its
    // data.
    val event: WritableMap = Arguments.createMap()
    paramsBuilder?.invoke(event)
    eventDispatcher?.dispatchEvent(
      OnTextEditorEvent(
        UIManagerHelper.getSurfaceId(view),
        view.id,
        eventName,
        event
      )
    )
  }

  /**
   * One event class carries every callback, and the name passed in becomes the event name JS
   * listens for, for example "onTextEditorBlur".
   */
  inner class OnTextEditorEvent(
    surfaceId: Int,
    viewId: Int,
    private val customEventName: String,
    private val payload: WritableMap
  ) : Event<OnTextEditorEvent>(surfaceId, viewId) {

    override fun getEventName(): String = customEventName

    override fun getEventData(): WritableMap? = payload
  }

  companion object {
    const val NAME: String = "TextEditor"
  }
}
