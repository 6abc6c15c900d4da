/*
 * Holds optional text style values, each nullable; only color can change after construction.
 */
package com.evratro.view

data class TextEditorTextStyle(
    val fontSize: Float?,
    val fontFamily: String?,
    val fontBold: Boolean?,
    val fontItalic: Boolean?,
    val lineHeight: Float?,
    val letterSpacing: Float?,
    var color: Int? = null
)
