/*
 * Drives the LargeList view through Robolectric and checks the rows it lays out and the events it
 * sends. Each test mounts the list with 40 generated rows of item height 50 inside a 400 by 800
 * frame. It then feeds in clicks, mouse presses, touch drags or manager commands. Events are read
 * back through TestApp and filtered by the view's id, so events from lists mounted earlier in the
 * same test are not counted. Looper time is advanced by hand with idle, and every timed step, such
 * as a long press or a smooth scroll, depends on it.
 */
package com.fenmebex

import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.obreno.app.TestApp
import com.facebook.react.bridge.JavaOnlyArray
import com.fenmebex.view.LargeListNormalItemView
import com.fenmebex.view.LargeListSectionItemView
import com.fenmebex.view.LargeListSortItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LargeListTest {
  private val activity = TestApp.launch()
  /**
   * Advancing the paused main looper by ms runs posted layout, long-press timers and scroll
   * animations; with 0 it runs only what is already due.
   */
  private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
  private fun items(n: Int) = (0 until n).map { mapOf("uuid" to "u$it", "name" to "n$it") }

  /**
   * Props passed in override the defaults because the right-hand map wins in Kotlin's map plus;
   * the RecyclerView is taken as the view's first child.
   */
  private fun list(props: Map<String, Any?>): Pair<ViewGroup, RecyclerView> {
    val view = TestApp.view<ViewGroup>(activity, "LargeList", mapOf("itemHeight" to 50, "data" to items(40)) + props)
    val root = FrameLayout(activity)
    activity.setContentView(root)
    root.addView(view, FrameLayout.LayoutParams(400, 800))
    idle()
    return view to view.getChildAt(0) as RecyclerView
  }

  private fun sent(view: View) = TestApp.events(activity).filter { it.viewTag == view.id }.map { it.name to it.data as Map<*, *> }
  /**
   * Returns the text of the first TextView found depth first, which serves as the row's visible
   * name.
   */
  private fun title(v: View): String? = if (v is TextView) v.text.toString() else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { title(it) }

  @Test
  fun showsRowsOfEachListTypeAndDropsItemsWithoutUuidOrName() {
    for ((type, cls) in listOf(0 to LargeListNormalItemView::class.java, 1 to LargeListSectionItemView::class.java, 2 to LargeListSortItemView::class.java)) {
      val (_, rv) = list(mapOf("listType" to type))
      // With the default density of 1 each row is 50 px, so 800 px of height shows 16 rows.
      assertEquals(16, rv.childCount)
      assertTrue(rv.children.all { it.javaClass == cls && it.height == 50 })
      assertTrue(rv.isVerticalScrollBarEnabled)
    }
    // Of these five entries only A and E have both a non-empty uuid and a name, and only they are
    // expected as rows.
    val (_, rv) = list(mapOf("listType" to 1, "data" to listOf(mapOf("uuid" to "a", "name" to "A"), mapOf("name" to "B"), mapOf("uuid" to "c"), mapOf("uuid" to "", "name" to "D"), mapOf("uuid" to "e", "name" to "E"))))
    assertEquals(listOf("A", "E"), rv.children.map { title(it) }.toList())
  }

  @Test
  @Config(qualifiers = "xhdpi")
  fun sectionRowsReportPressMoreAndContextMenuPlainRowsNoPress() {
    val (plain, prv) = list(mapOf("listType" to 0))
    // The plain row is expected to have no click handling, so performClick returns false and
    // nothing is sent.
    assertFalse(prv.getChildAt(1).performClick())
    assertEquals(emptyList<Any>(), sent(plain))
    val (view, rv) = list(mapOf("listType" to 1))
    rv.getChildAt(2).performClick()
    (rv.getChildAt(3) as LargeListSectionItemView).moreImgContainerView.performClick()
    // At xhdpi rows are 100 px tall, so y 276 falls in row 2 (200 to 300 px); the reported x and y
    // are the pixel point halved, 60 and 138.
    val e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_BUTTON_PRESS, 1,
      arrayOf(MotionEvent.PointerProperties().apply { toolType = MotionEvent.TOOL_TYPE_MOUSE }),
      arrayOf(MotionEvent.PointerCoords().apply { x = 120f; y = 276f }), 0, MotionEvent.BUTTON_SECONDARY, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0)
    view.dispatchGenericMotionEvent(e)
    assertEquals(listOf("onLargeListPress" to mapOf("index" to 2.0), "onLargeListMoreActionPress" to mapOf("index" to 3.0),
      "onLargeListContextMenu" to mapOf("index" to 2.0, "x" to 60.0, "y" to 138.0)), sent(view))
  }

  @Test
  fun sortRowDraggedPastTwoRowsMovesAndReportsSourceAndTarget() {
    val (view, rv) = list(mapOf("listType" to 2))
    val t = SystemClock.uptimeMillis()
    fun touch(action: Int, y: Float) = rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 200f, y, 0))
    // Holding the first row for 700 ms starts the drag; twelve moves of 10 px then carry the
    // finger 120 px down to y 145, inside row 2 at 50 px per row, so row 0 ends at index 2.
    touch(MotionEvent.ACTION_DOWN, 25f)
    idle(700)
    for (i in 1..12) { touch(MotionEvent.ACTION_MOVE, 25f + i * 10f); idle(20) }
    touch(MotionEvent.ACTION_UP, 145f)
    idle()
    assertEquals(listOf("onLargeListDragStarted" to mapOf("index" to 0.0), "onLargeListDragCompleted" to mapOf("sourceIndex" to 0.0, "targetIndex" to 2.0)), sent(view))
    assertEquals(listOf("n1", "n2", "n0", "n3"), (0..3).map { title(rv.getChildAt(it)) })
  }

  @Test
  fun scrollCommandsBringRowsIntoView() {
    val (view, rv) = list(mapOf("listType" to 1))
    val lm = rv.layoutManager as LinearLayoutManager
    val manager = TestApp.manager<View>(activity, "LargeList")
    fun command(name: String, vararg args: Any, ms: Long = 0) {
      manager.receiveCommand(view, name, JavaOnlyArray().apply { args.forEach { add(it) } })
      idle(ms)
    }
    // Animated commands get two seconds of looper time to finish before positions are checked;
    // non-animated ones are checked with no delay.
    command("scrollToIndex", 20.0, false)
    assertEquals(20, lm.findFirstVisibleItemPosition())
    command("scrollToTop")
    assertEquals(0, lm.findFirstVisibleItemPosition())
    command("scrollToBottom", true, ms = 2000)
    // The last of the 40 rows has position 39.
    assertEquals(39, lm.findLastVisibleItemPosition())
    command("scrollToIndex", 5.0, true, ms = 2000)
    assertEquals(5, lm.findFirstVisibleItemPosition())
    command("scrollToBottom", false)
    assertEquals(39, lm.findLastVisibleItemPosition())
  }
}
