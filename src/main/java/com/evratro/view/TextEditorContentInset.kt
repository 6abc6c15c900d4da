/*
 * Holds optional per-side content insets, and each side defaults to null when not given.
 */
package com.evratro.view

data class TextEditorContentInset(
    val top: Float? = null,
    val left: Float? = null,
    val bottom: Float? = null,
    val right: Float? = null
)
