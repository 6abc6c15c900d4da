package com.evratro

import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.ViewGroup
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

@RunWith(RobolectricTestRunner::class)
class TextEditorTest {
  private val activity = TestApp.launch()
  private val style = mapOf("fontSize" to 20, "lineHeight" to 1.5)

  private fun editor(props: Map<String, Any?>): Pair<TextEditor, EditText> {
    val view = TestApp.view<TextEditor>(activity, "TextEditor", mapOf("textStyle" to style) + props)
    idle()
    activity.setContentView(view)
    idle()
    return view to ((view.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as EditText
  }

  private fun TextEditor.cmd(name: String, vararg args: Any) {
    TestApp.manager<TextEditor>(activity, "TextEditor").receiveCommand(this, name, TestApp.js(args.toList()) as ReadableArray)
    idle()
  }

  private fun idle() { val l = shadowOf(Looper.getMainLooper()); var n = 0; while (!l.isIdle && n++ < 300) { if (n > 290) { val f = android.os.MessageQueue::class.java.getDeclaredField("mMessages"); f.isAccessible = true; val m = f.get(Looper.getMainLooper().queue) as android.os.Message?; println("head ${m?.callback} ${m?.target} ${m?.what}") }; l.runOneTask() }; println("ran $n") }

  private fun data(name: String) = TestApp.events(activity).filter { it.name == name }.map { it.data as Map<*, *>? }

  @Test
  fun explore() {
    val (view, content) = editor(mapOf("title" to "T", "textColor" to 0xFF112233, "placeholder" to "p", "maxLength" to 10, "contentInset" to mapOf("left" to 10)))
    view.cmd("setText", "hello")
    println("text=${content.text} alpha=${(content.parent as ViewGroup).alpha} size=${content.textSize} color=${Integer.toHexString(content.currentTextColor)} hint=${content.hint} pad=${(content.parent as ViewGroup).paddingLeft}")
    view.cmd("focus"); view.cmd("blur")
    content.text!!.insert(5, "x"); content.text!!.insert(6, "y")
    view.cmd("undo")
    println("after undo ${content.text}")
    view.cmd("redo")
    println("after redo ${content.text}")
    view.cmd("clearUndoHistory")
    TestApp.events(activity).forEach { println("${it.name} ${it.viewTag} ${it.data as Map<*, *>?}") }
    println("id=${view.id}")
  }
}
