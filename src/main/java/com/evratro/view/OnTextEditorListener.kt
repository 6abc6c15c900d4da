/*
 * Carries the same editor events as the view-less callback set, but every method takes a
 * TextEditor as its first argument, so one listener can tell editors apart.
 */
package com.evratro.view

interface OnTextEditorListener {
    fun onTextEditorFocus(view: TextEditor)
    fun onTextEditorBlur(view: TextEditor)
    fun onTextEditorChangeText(view: TextEditor, text: String, markedTextLength: Int)
    fun onTextEditorChangeUndoStatus(view: TextEditor, canUndo: Boolean, canRedo: Boolean)
    fun onTextEditorReachMaxLength(view: TextEditor, isTruncated: Boolean)
    fun onTextEditorKeyCommand(view: TextEditor, keyCode: String)
}
