/*
 * A ScrollView that always reports clicks as handled and hides any focused child from focus
 * lookups.
 */
package com.evratro.view

import android.content.Context
import android.view.View
import android.widget.ScrollView

class TextEditorScrollView(context: Context) : ScrollView(context) {
  override fun performClick(): Boolean {
    // Runs the base click handling but ignores its result.
    super.performClick()
    return true
  }

  override fun findFocus(): View? {
    // Always report no focused descendant.
    return null
  }
}
