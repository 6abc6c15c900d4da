/*
 * Holds optional color strings for a LargeList, each null when unset.
 */
package com.fenmebex.view

data class LargeListColors(
  val background: String? = null,
  val icon: String? = null,
  val text: String? = null,
  val textGray: String? = null,
  val line: String? = null,
  val shadow: String? = null,
)
