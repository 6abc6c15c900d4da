/*
 * Bundles header text, a float height, button text, and an optional url and content inset,
 * compared by value.
 */
package com.norvilia.view

data class GridViewHeaderInfo(val uuid: String, val name: String, val url: String? = null,
    val brief: String, val message: String, val height: Float, val buttonText: String,
    val contentInset: GridViewContentInset? = null)
