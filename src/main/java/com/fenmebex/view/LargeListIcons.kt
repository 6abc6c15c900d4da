/*
 * Mutable set of optional icon drawables; any left null stays unset.
 */
package com.fenmebex.view

import android.graphics.drawable.Drawable

data class LargeListIcons(
    var down: Drawable? = null,
    var right: Drawable? = null,
    var more: Drawable? = null,
    var menu: Drawable? = null,
)
