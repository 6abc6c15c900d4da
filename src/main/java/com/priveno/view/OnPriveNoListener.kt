/*
 * Single-method callback interface whose handler receives the PriveNo view.
 */
package com.priveno.view

interface OnPriveNoListener {
    fun onPriveNoPress(view: PriveNo)
}
