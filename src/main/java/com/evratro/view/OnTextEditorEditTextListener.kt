/*
 * Callbacks for editor events without a view argument: focus, blur, text changes, undo state,
 * length limit and key commands.
 */
package com.evratro.view

interface OnTextEditorEditTextListener {
    fun onTextEditorFocus()
    fun onTextEditorBlur()
    fun onTextEditorChangeText(text: String, markedTextLength: Int)
    fun onTextEditorChangeUndoStatus(canUndo: Boolean, canRedo: Boolean)
    fun onTextEditorReachMaxLength(isTruncated: Boolean)
    fun onTextEditorKeyCommand(keyCode: String)
}
