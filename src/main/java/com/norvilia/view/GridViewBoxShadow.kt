/*
 * Immutable shadow value: x and y offsets, radius, spread, and a color kept as text.
 */
package com.norvilia.view

data class GridViewBoxShadow(
    val offsetX: Float,
    val offsetY: Float,
    val radius: Float,
    val spread: Float,
    val color: String
)
