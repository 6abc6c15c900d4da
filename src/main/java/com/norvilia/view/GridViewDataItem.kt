/*
 * Holds an item's uuid and name, plus a url that defaults to null.
 */
package com.norvilia.view

data class GridViewDataItem(val uuid: String, val name: String, val url: String? = null)
