/*
 * Exercises LanmemexView, a text editor view, through its manager. Props set styling and limits,
 * and commands change text, focus, scroll and undo history. Direct events report focus, text, undo
 * state and length limits. Each test builds the view with editor, which must run before cmd or
 * last because both read the lateinit view. Commands go through receiveCommand as JS-style arrays,
 * and the looper runs to the end after each one so posted work and events have landed.
 */
package com.lanmemex

import android.os.Looper
import android.text.InputType
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import co.obreno.app.TestApp
import com.facebook.react.bridge.ReadableArray
import com.lanmemex.view.LanmemexView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanmemexViewTest {
  private val activity = TestApp.launch()
  private val manager = TestApp.manager<LanmemexView>(activity, "LanmemexView")
  private lateinit var view: LanmemexView
  private lateinit var box: ViewGroup
  private lateinit var text: EditText

  private fun editor(props: Map<String, Any?> = emptyMap()) {
    view = TestApp.view(activity, "LanmemexView", props)
    activity.setContentView(view)
    // The title and body inputs sit three groups deep under the view; the body EditText is at
    // index 1 of that box.
    box = ((view.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
    text = box.getChildAt(1) as EditText
    idle()
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

  private fun cmd(name: String, vararg args: Any) {
    manager.receiveCommand(view, name, TestApp.js(args.toList()) as ReadableArray)
    idle()
  }

  /**
   * Takes the most recent event of that name and checks it came from this view before returning
   * its data.
   */
  private fun last(name: String) = TestApp.events(activity).last { it.name == name }.let {
    assertEquals(view.id, it.viewTag)
    it.data as Map<*, *>?
  }

  private fun assertState(s: String, canUndo: Boolean, canRedo: Boolean) {
    assertEquals(s, text.text.toString())
    assertEquals(mapOf("canUndo" to canUndo, "canRedo" to canRedo), last("topChangeUndoStatus"))
  }

  @Test
  fun propsCommandsAndEvents() {
    // Each exported top event name maps to the onX registration name used on the JS side.
    assertEquals(
      mapOf("topFocus" to "onFocus", "topBlur" to "onBlur", "topChangeText" to "onChangeText", "topChangeUndoStatus" to "onChangeUndoStatus", "topReachMaxLength" to "onReachMaxLength"),
      manager.exportedCustomDirectEventTypeConstants!!.mapValues { (it.value as Map<*, *>)["registrationName"] }
    )
    editor(mapOf("title" to "Title", "color" to "#112233", "fontSize" to 18, "lineHeight" to 2, "placeholder" to "Write", "contentPadding" to mapOf("left" to 8)))
    val density = text.resources.displayMetrics.density
    assertEquals("Title", (box.getChildAt(0) as EditText).text.toString())
    // lineHeight 2 at font size 18 yields 36 of extra line spacing, scaled by density like the
    // text size.
    assertEquals(listOf(0xFF112233.toInt(), 18f * density, 36f * density), listOf(text.currentTextColor, text.textSize, text.lineSpacingExtra))
    assertEquals("Write", text.hint)
    assertEquals(InputType.TYPE_CLASS_TEXT, text.inputType and InputType.TYPE_MASK_CLASS)
    // The left padding becomes a margin rounded to the nearest pixel, 8 times density plus one
    // half, truncated.
    assertEquals((8 * density + 0.5f).toInt(), (box.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)

    val changes = TestApp.events(activity).count { it.name == "topChangeText" }
    // One reset must add exactly one topChangeText event and put the cursor at the end, where 6
    // characters times 200 lines gives 1200.
    cmd("resetText", "hello\n".repeat(200))
    assertEquals(mapOf("text" to "hello\n".repeat(200)), last("topChangeText"))
    assertEquals(changes + 1, TestApp.events(activity).count { it.name == "topChangeText" })
    assertEquals(1200, text.selectionStart)
    cmd("scrollToBottom", false)
    assertTrue(view.getChildAt(0).scrollY > 0)
    cmd("focus")
    assertTrue(text.hasFocus())
    last("topFocus")
    val keyboard = activity.getSystemService(InputMethodManager::class.java)!!
    keyboard.showSoftInput(text, 0)
    cmd("blur")
    // blur must hide the keyboard that was shown for the body field.
    assertTrue(!shadowOf(keyboard).isSoftInputVisible)
  }

  @Test
  fun undoRedoMaxLengthAndInsertCursor() {
    editor(mapOf("maxLength" to 6))
    cmd("resetText", "ab")
    cmd("clearUndoHistory")
    assertState("ab", false, false)
    text.setSelection(1)
    // The true flag places the cursor inside the inserted pair, at 2 in a()b; with false it goes
    // after the insert, so x ends at 3.
    cmd("insertText", "()", true)
    assertEquals("a()b" to 2, text.text.toString() to text.selectionStart)
    cmd("insertText", "x", false)
    assertEquals("a(x)b" to 3, text.text.toString() to text.selectionStart)
    assertState("a(x)b", true, false)
    // Two undos take back both inserts and leave nothing to undo; one redo then restores the first
    // insert.
    cmd("undo")
    cmd("undo")
    assertState("ab", false, true)
    cmd("redo")
    assertState("a()b", true, true)
    // With maxLength 6 only xy fits, so the edit is cut and isTruncated is true; appending z when
    // the text is already full reports isTruncated false and leaves the text as it was.
    text.text!!.append("xyz")
    assertEquals("a()bxy", text.text.toString())
    assertEquals(mapOf("isTruncated" to true), last("topReachMaxLength"))
    text.text!!.append("z")
    assertEquals(mapOf("isTruncated" to false), last("topReachMaxLength"))
    assertState("a()bxy", true, false)
  }

  @Test
  fun sensitiveWordsHighlighted() {
    editor(mapOf("sensitiveWords" to listOf("bad", "b(d"), "sensitiveWordsColor" to "#FF0000"))
    cmd("resetText", "so bad, b(d")
    val s = text.text!!
    val spans = s.getSpans(0, s.length, ForegroundColorSpan::class.java)
    // b(d is matched as plain text, so the parenthesis does not act as a pattern; the spans cover
    // 3 to 6 and 8 to 11.
    assertEquals(listOf(3 to 6, 8 to 11), spans.map { s.getSpanStart(it) to s.getSpanEnd(it) }.sortedBy { it.first })
    assertEquals(0xFFFF0000.toInt(), spans[0].foregroundColor)
  }
}
