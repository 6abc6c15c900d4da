/*
 * Mounts the GridView in a 360 by 800 frame with nine items of 100 by 150, 10 px spacing and 10 px
 * side insets. The tests check where children land, which header and item entries are dropped, and
 * the events sent for presses, context menus and drags. They also check that a failed placeholder
 * still updates the adapter. The header is the first child in the RecyclerView, so when a header
 * is shown child n is data item n minus 1. Events are filtered by view id, and looper time is
 * advanced by hand.
 */
package com.norvilia

import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.obreno.app.TestApp
import com.facebook.react.bridge.JavaOnlyMap
import com.norvilia.view.GridViewHeaderView
import com.norvilia.view.GridViewItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GridViewTest {
  private val activity = TestApp.launch()
  private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
  private val header = mapOf("uuid" to "h", "name" to "H", "brief" to "b", "message" to "m", "buttonText" to "Go", "height" to 200)

  private fun grid(props: Map<String, Any?>): Pair<ViewGroup, RecyclerView> {
    val view = TestApp.view<ViewGroup>(activity, "GridView", mapOf("itemSize" to mapOf("width" to 100, "height" to 150),
      "minimumInteritemSpacing" to 10, "minimumLineSpacing" to 10, "contentInset" to mapOf("left" to 10, "right" to 10),
      "data" to (0 until 9).map { mapOf("uuid" to "u$it", "name" to "n$it") }) + props)
    val root = FrameLayout(activity)
    activity.setContentView(root)
    root.addView(view, FrameLayout.LayoutParams(360, 800))
    idle()
    return view to view.getChildAt(0) as RecyclerView
  }

  private fun sent(view: View) = TestApp.events(activity).filter { it.viewTag == view.id }.map { it.name to it.data as Map<*, *> }
  private fun at(rv: RecyclerView) = rv.children.map { listOf(it.javaClass.simpleName, it.left, it.top, it.width, it.height) }.toList()
  private fun title(v: View): String? = if (v is TextView) v.text.toString() else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { title(it) }
  private fun item(left: Int, top: Int) = listOf("GridViewItemView", left, top, 100, 150)

  @Test
  fun placesItemsInFittingSpansUnderAFullWidthHeader() {
    val (_, rv) = grid(mapOf("headerInfo" to header))
    // The usable width is 360 minus 20 of insets, 340; three items take 300 plus 20 of spacing,
    // while four would need 430, so there are three spans.
    assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
    assertTrue(rv.isVerticalScrollBarEnabled)
    // Item lefts of 10, 129 and 249 spread the spare 40 px over the two gaps; rows start below the
    // 200 px header at 200, then step by 150 plus 10 to 360 and 520.
    assertEquals(listOf(listOf("GridViewHeaderView", 10, 0, 340, 200)) + listOf(200, 360, 520).flatMap { t -> listOf(10, 129, 249).map { item(it, t) } }, at(rv))
  }

  @Test
  fun dropsIncompleteHeaderInfoAndItems() {
    // A header missing brief is dropped, as are items without uuid or name, which leaves A and D
    // in the first row.
    val (_, rv) = grid(mapOf("headerInfo" to header - "brief", "data" to listOf(mapOf("uuid" to "a", "name" to "A"), mapOf("name" to "B"), mapOf("uuid" to "c"), mapOf("uuid" to "d", "name" to "D"))))
    assertEquals(listOf(item(10, 0), item(129, 0)), at(rv))
    // A header of height 0 is also dropped.
    assertEquals(listOf(item(10, 0)), at(grid(mapOf("headerInfo" to header + ("height" to 0), "data" to listOf(mapOf("uuid" to "a", "name" to "A")))).second))
  }

  @Test
  fun reportsPressLongPressHeaderAndContextMenuWithDataIndexes() {
    val (view, rv) = grid(mapOf("headerInfo" to header))
    // Child 4 and child 2 come after the header, so they report data indexes 3 and 1.
    rv.getChildAt(4).performClick()
    rv.getChildAt(2).performLongClick()
    (rv.getChildAt(0) as GridViewHeaderView).mButtonContainer.performClick()
    // The first press, at y 100, is on the header and sends no context menu; the second, at x 179
    // in the middle column and y 435 in the second row, hits data index 4.
    for ((x, y) in listOf(180f to 100f, 179f to 435f)) view.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_BUTTON_PRESS, 1,
      arrayOf(MotionEvent.PointerProperties().apply { toolType = MotionEvent.TOOL_TYPE_MOUSE }),
      arrayOf(MotionEvent.PointerCoords().apply { this.x = x; this.y = y }), 0, MotionEvent.BUTTON_SECONDARY, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0))
    assertEquals(listOf("onGridViewPress" to mapOf("index" to 3.0), "onGridViewLongPress" to mapOf("index" to 1.0), "onGridViewHeaderPress" to mapOf<String, Any>(),
      "onGridViewContextMenu" to mapOf("index" to 4.0, "x" to 179.0, "y" to 435.0)), sent(view))
  }

  @Test
  fun placeholderThatFailsStillReachesTheItems() {
    val (view, rv) = grid(emptyMap())
    // The bad placeholder uri fails to load; the adapter must still be notified exactly once
    // within a ten second wait.
    TestApp.manager<ViewGroup>(activity, "GridView").updateProperties(view, TestApp.js(mapOf("placeholder" to "bad://x")) as JavaOnlyMap)
    var changes = 0
    rv.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() { changes++ }
    })
    val end = System.nanoTime() + 10_000_000_000
    while (changes == 0 && System.nanoTime() < end) idle(16)
    assertEquals(1, changes)
  }

  @Test
  fun dragMovesItemsInDataPositionsButNeverOntoTheHeader() {
    // Builds a grid with a header and dragEnabled, then presses at x, y and drags by dx, dy; with
    // itemSize width 200, as in the second case, only one column fits because two would need 410
    // px.
    fun drag(props: Map<String, Any?>, x: Float, y: Float, dx: Float, dy: Float): List<Any?> {
      val (view, rv) = grid(props + mapOf("headerInfo" to header, "dragEnabled" to true))
      val t = SystemClock.uptimeMillis()
      // Each touch moves one twelfth of the way from the start point, so step 12 reaches the full
      // dx and dy.
      fun touch(action: Int, i: Int) = rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x + dx * i / 12, y + dy * i / 12, 0))
      touch(MotionEvent.ACTION_DOWN, 0)
      // Holding for 700 ms starts the drag before the moves begin.
      idle(700)
      for (i in 1..12) { touch(MotionEvent.ACTION_MOVE, i); idle(20) }
      touch(MotionEvent.ACTION_UP, 12)
      idle()
      // Returns the events followed by the first four children, given as item names or, for the
      // header, its class name.
      return sent(view) + rv.children.take(4).map { if (it is GridViewItemView) title(it) else it.javaClass.simpleName }
    }
    fun events(from: Double, to: Double) = listOf("onGridViewDragStarted" to mapOf("index" to from), "onGridViewDragCompleted" to mapOf("sourceIndex" to from, "targetIndex" to to))
    // From item 0 at x 60, the 147 px move ends at x 207, in the middle column, so item 0 and item
    // 1 swap.
    assertEquals(events(0.0, 1.0) + listOf("GridViewHeaderView", "n1", "n0", "n2"), drag(emptyMap(), 60f, 275f, 147f, 0f))
    // one column: dragged up-right, the header is the only row it can drop on
    assertEquals(events(1.0, 1.0) + listOf("GridViewHeaderView", "n0", "n1", "n2"),
      drag(mapOf("itemSize" to mapOf("width" to 200, "height" to 150)), 110f, 435f, 160f, -160f))
  }
}
