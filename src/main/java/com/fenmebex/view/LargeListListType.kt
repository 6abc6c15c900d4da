/*
 * List display modes with stable integer codes.
 */
package com.fenmebex.view

enum class LargeListListType(val value: Int) {
    LIST(0),
    SECTION(1),
    SORT(2),
    DETAIL(3);

    companion object {
        /**
         * Unknown codes return null.
         */
        fun fromInt(value: Int): LargeListListType? = values().find { it.value == value }
    }
}
