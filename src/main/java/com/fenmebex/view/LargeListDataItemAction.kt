/*
 * Row action enum with stable integer codes.
 */
package com.fenmebex.view

enum class LargeListDataItemAction(val value: Int) {
    NONE(0),
    MORE(1),
    CHOOSE(2);

    companion object {
        /**
         * Unmatched codes yield null.
         */
        fun fromInt(value: Int): LargeListDataItemAction? = values().find { it.value == value }
    }
}
