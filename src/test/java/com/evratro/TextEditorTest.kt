/*
 * Tests the TextEditor view end to end through TestApp. Each test creates the view with props,
 * places it in the activity, drives it with the commands the JS side sends, and checks it through
 * its inner EditTexts and the events it dispatches. Together the tests cover prop handling,
 * scrolling, focus and keyboard, undo and redo history, max length, text insertion, and the
 * highlighting of sensitive words and role names.
 */
package com.evratro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import co.obreno.app.TestApp
import com.evratro.view.RoleMarkerSpan
import com.evratro.view.TextEditor
import com.facebook.react.bridge.ReadableArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TextEditorTest {
  private val activity = TestApp.launch()
  private lateinit var view: TextEditor
  private lateinit var box: ViewGroup
  private lateinit var content: EditText

  private fun editor(props: Map<String, Any?> = emptyMap()) {
    // textStyle is always supplied, and any props passed in override it by key. The tree below is
    // expected to be a scroll container, then a box holding the title EditText at index 0 and the
    // content EditText at index 1.
    view = TestApp.view(activity, "TextEditor", mapOf("textStyle" to mapOf("fontSize" to 20, "lineHeight" to 1.5)) + props)
    activity.setContentView(view)
    box = (view.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
    content = box.getChildAt(1) as EditText
    idle()
  }

  /**
   * Runs every queued task, including delayed ones, advancing the clock as needed.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

  private fun settle() {
    // Advancing one second lets smooth scrolls run, and drawing once makes the scroll view compute
    // its scroll position.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
  }

  private fun cmd(name: String, vararg args: Any) {
    // Arguments are converted as the bridge would convert them, with numbers becoming Double,
    // before receiveCommand.
    TestApp.manager<TextEditor>(activity, "TextEditor").receiveCommand(view, name, TestApp.js(args.toList()) as ReadableArray)
    idle()
  }

  /**
   * Returns the data of the most recent event with this name and checks that it came from this
   * editor.
   */
  private fun last(name: String) = TestApp.events(activity).last { it.name == name }.let {
    assertEquals(view.id, it.viewTag)
    it.data as Map<*, *>
  }

  /**
   * Typing is simulated by appending to the content EditText's Editable.
   */
  private fun type(s: String) = content.text!!.append(s)

  private fun assertState(text: String, canUndo: Boolean, canRedo: Boolean) {
    assertEquals(text, content.text.toString())
    assertEquals(mapOf("canUndo" to canUndo, "canRedo" to canRedo), last("onTextEditorChangeUndoStatus"))
  }

  @Test
  fun propsCommandsAndEvents() {
    editor(mapOf("title" to "Title", "textColor" to 0xFF112233, "placeholder" to "Write", "contentInset" to mapOf("left" to 10)))
    val density = content.resources.displayMetrics.density
    val title = box.getChildAt(0) as EditText
    assertEquals("Title" to View.VISIBLE, title.text.toString() to title.visibility)
    // Font size 20 with line height 1.5 is expected to give a 20 dp text size and 30 dp (20 × 1.5)
    // of extra line spacing.
    assertEquals(20f * density, content.textSize)
    assertEquals(30f * density, content.lineSpacingExtra)
    assertEquals(0xFF112233.toInt(), content.currentTextColor)
    assertEquals("Write", content.hint)
    // The left inset of 10 is expected in dp, rounded: at density 2, 10 × 2 + 0.5 gives 20 px.
    assertEquals((10 * density + 0.5f).toInt(), box.paddingLeft)

    // 200 lines overflow the view, so setting the text is expected to leave it already scrolled
    // down.
    cmd("setText", "hello\n".repeat(200))
    assertEquals(1f, box.alpha)
    assertEquals(mapOf("text" to "hello\n".repeat(200), "markedTextLength" to 0.0), last("onTextEditorChangeText"))
    val scroll = view.getChildAt(0)
    assertTrue(scroll.scrollY > 0)
    cmd("scrollToTop")
    settle()
    assertEquals(0, scroll.scrollY)
    cmd("scrollToBottom", true)
    settle()
    assertTrue(scroll.scrollY > 0)
    val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
    cmd("focus")
    assertTrue(content.hasFocus() && keyboard.isSoftInputVisible)
    last("onTextEditorFocus")
    cmd("blur")
    assertTrue(!keyboard.isSoftInputVisible)
    last("onTextEditorBlur")
  }

  @Test
  fun undoRedoStepThroughTypedEdits() {
    editor()
    // setText is not an undo step, while each typed append is one. From "abc", two undos reach
    // "a", a third does nothing, and canUndo becomes false.
    cmd("setText", "a")
    assertState("a", false, false)
    type("b")
    type("c")
    assertState("abc", true, false)
    cmd("undo")
    assertState("ab", true, true)
    cmd("undo")
    cmd("undo")
    assertState("a", false, true)
    cmd("redo")
    cmd("redo")
    cmd("redo")
    assertState("abc", true, false)
    // Clearing history after an undo empties both undo and redo, so the later undo does nothing
    // and "ab" stays.
    cmd("undo")
    cmd("clearUndoHistory")
    cmd("undo")
    assertState("ab", false, false)
  }

  @Test
  fun maxLengthCutsOrRefuses() {
    // Typing "defg" after "abc" with a limit of 5 keeps "abcde" and reports isTruncated true; one
    // more key at the limit is refused entirely and reports false.
    editor(mapOf("maxLength" to 5))
    cmd("setText", "abc")
    type("defg")
    assertEquals("abcde", content.text.toString())
    assertEquals(true, last("onTextEditorReachMaxLength")["isTruncated"])
    type("x")
    assertEquals("abcde", content.text.toString())
    assertEquals(false, last("onTextEditorReachMaxLength")["isTruncated"])
  }

  @Test
  fun insertTextPlacesCursorAfterOrOneBack() {
    editor()
    cmd("setText", "ab")
    // With the cursor after "a", inserting "()" with true leaves the cursor one character back,
    // inside the parentheses at 2; inserting "xy" with false puts it after the new text, 2 + 2 =
    // 4.
    content.setSelection(1)
    cmd("insertText", "()", true)
    assertEquals("a()b" to 2, content.text.toString() to content.selectionStart)
    cmd("insertText", "xy", false)
    assertEquals("a(xy)b" to 4, content.text.toString() to content.selectionStart)
  }

  @Test
  fun sensitiveWordsAndRolesHighlighted() {
    editor(mapOf("sensitiveWords" to listOf("bad"), "sensitiveWordColor" to 0xFFFF0000, "roles" to listOf("Ann"), "roleColor" to 0xFF0000FF, "roleBackgroundColor" to 0xFFEEEEEE))
    cmd("setText", "Ann is bad")
    val text = content.text!!
    // In "Ann is bad", the sensitive word occupies 7 to 10 and the role name 0 to 3.
    val word = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
    assertEquals(listOf(7, 10, 0xFFFF0000.toInt()), listOf(text.getSpanStart(word), text.getSpanEnd(word), word.foregroundColor))
    val role = text.getSpans(0, text.length, RoleMarkerSpan::class.java).single()
    assertEquals(0 to 3, text.getSpanStart(role) to text.getSpanEnd(role))
    // words and names are matched as written, not as patterns
    editor(mapOf("sensitiveWords" to listOf("b(d"), "sensitiveWordColor" to 0xFFFF0000, "roles" to listOf("A.n"), "roleColor" to 0xFF0000FF, "roleBackgroundColor" to 0xFFEEEEEE))
    cmd("setText", "Ann, A.n: b(d")
    val marked = content.text!!
    // "A.n" marks only 5 to 8 and not "Ann" at 0, and "b(d" marks 10 to 13 without failing on the
    // unbalanced parenthesis.
    assertEquals(listOf(5 to 8), marked.getSpans(0, marked.length, RoleMarkerSpan::class.java).map { marked.getSpanStart(it) to marked.getSpanEnd(it) })
    assertEquals(listOf(10 to 13), marked.getSpans(0, marked.length, ForegroundColorSpan::class.java).map { marked.getSpanStart(it) to marked.getSpanEnd(it) })
  }

  @Test
  fun ctrlSGivesKeyCommand() {
    editor()
    // onKeyDown must return true to mark Ctrl+S as handled, and the event reports the key as a
    // lowercase letter.
    assertTrue(content.onKeyDown(KeyEvent.KEYCODE_S, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)))
    assertEquals(mapOf("keyCode" to "s"), last("onTextEditorKeyCommand"))
  }
}
