/*
 * Describes one list row: uuid and name are required, and every other field defaults to null.
 */
package com.fenmebex.view

data class LargeListDataItem(
    val uuid: String,
    val name: String,
    val message: String? = null,
    val section: Boolean? = null,
    val unfold: Boolean? = null,
    val action: LargeListDataItemAction? = null,
    val selected: Boolean? = null,
    )
