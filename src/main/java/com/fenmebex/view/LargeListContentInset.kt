/*
 * Holds four optional edge insets; null leaves that edge unset.
 */
package com.fenmebex.view

data class LargeListContentInset(
    val top: Float? = null,
    val left: Float? = null,
    val bottom: Float? = null,
    val right: Float? = null,
)
