/*
 * Groups optional color strings and two optional shadows; each field defaults to null, so any
 * subset can be passed by name.
 */
package com.norvilia.view

data class GridViewColors(
    val text: String? = null,
    val textGray: String? = null,
    val background: String? = null,
    val buttonBackground: String? = null,
    val buttonText: String? = null,
    val shadow: GridViewBoxShadow? = null,
    val shadow2: GridViewBoxShadow? = null,
)
