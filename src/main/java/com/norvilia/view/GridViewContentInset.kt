/*
 * Holds four optional float edge insets; each omitted edge stays null.
 */
package com.norvilia.view

data class GridViewContentInset(val top: Float? = null, val left: Float? = null,
    val bottom: Float? = null, val right: Float? = null)
