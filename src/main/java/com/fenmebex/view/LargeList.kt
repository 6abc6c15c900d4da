/*
 * Wraps a vertically scrolling RecyclerView in a FrameLayout and drives it from outside. The
 * setters only store values in fields, and afterUpdate copies them into the LargeListAdapter,
 * converts item height and content inset from dp to pixels, and redraws every row. Presses,
 * selection, more-action presses and drag starts come back from the adapter through
 * OnLargeListAdapterListener and are forwarded to the OnLargeListListener with this view attached.
 * A secondary-button click becomes a context-menu callback carrying the pointer position in dp.
 * Reordering runs through an ItemTouchHelper that starts a drag only when the adapter asks, and
 * dragFrom and dragTo follow one drag from its start until it goes idle.
 */
package com.fenmebex.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.fenmebex.R

/**
 * The only constructor takes a bare Context, so this view can be built in code but not inflated
 * from XML; the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
class LargeList(context: Context) : FrameLayout(context), OnLargeListAdapterListener {

  /**
   * None of these stored values takes effect until afterUpdate copies them to the adapter and the
   * padding.
   */
  private var data: Array<LargeListDataItem> = arrayOf()
  /**
   * Given in dp; afterUpdate converts it to pixels with SizeUtils.dp2px.
   */
  private var itemHeight = 0F
  private var contentInset: LargeListContentInset? = null
  private var listType = LargeListListType.LIST
  private var colors: LargeListColors? = null
  private var selectedColors: LargeListColors? = null
  private var selectedUuid: String? = null
  private var onLargeListListener: OnLargeListListener? = null
  // drag start and current positions, -1 when no drag runs
  private var dragFrom = -1
  private var dragTo = -1

  /**
   * The adapter reports item events back through this view's OnLargeListAdapterListener methods,
   * so it is wired to this view as soon as it is created.
   */
  private val adapter = LargeListAdapter().also { it.onLargeListAdapterListener = this }

  private val recyclerView = RecyclerView(ContextThemeWrapper(context, R.style.ScrollbarRecyclerView)).apply {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    layoutManager = LinearLayoutManager(context)
    adapter = this@LargeList.adapter
    // Rows scroll into the padding set from the content inset instead of being clipped at its
    // edge.
    clipToPadding = false
    // a secondary-button click on an item opens its context menu
    setOnGenericMotionListener { _, event ->
      if (event.action == MotionEvent.ACTION_BUTTON_PRESS && event.buttonState == MotionEvent.BUTTON_SECONDARY) {
        // event.x and event.y are relative to the RecyclerView, so findChildViewUnder can use them
        // directly; a click over empty space finds no child and sends nothing.
        findChildViewUnder(event.x, event.y)?.let {
          // The raw screen position is converted to dp before reaching the listener, e.g. rawX 300
          // px at density 2 gives 150.0.
          onLargeListListener?.onLargeListContextMenu(this@LargeList, getChildAdapterPosition(it),
            ConvertUtils.px2dp(event.rawX).toDouble(), ConvertUtils.px2dp(event.rawY).toDouble())
        }
      }
      // Returning false leaves the event unconsumed, so other handlers still receive it.
      false
    }
  }

  // the sort items' long press starts a drag (onDragStarted)
  private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    // ItemTouchHelper's own long-press detection is off, so drags begin only through startDrag in
    // onDragStarted.
    override fun isLongPressDragEnabled() = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
      val to = target.adapterPosition
      // Each step of a drag swaps the dragged row with the row under it; dragTo moves only when
      // the adapter accepts the swap, so a refused move keeps the last accepted target.
      return adapter.swapData(viewHolder.adapterPosition, to).also { if (it) dragTo = to }
    }

    // Swipe directions are 0, so no swipe is ever reported here.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
      super.onSelectedChanged(viewHolder, actionState)
      // When the drag returns to idle, the listener gets its start and final positions, e.g. row 2
      // dragged past rows 3 and 4 reports (2, 4). Resetting dragFrom to -1 keeps a later idle
      // change from reporting the same drag again.
      if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && dragFrom >= 0) {
        onLargeListListener?.onLargeListDragCompleted(this@LargeList, dragFrom, dragTo)
        dragFrom = -1
      }
    }
  }).also { it.attachToRecyclerView(recyclerView) }

  init {
    addView(recyclerView)
  }

  override fun requestLayout() {
    super.requestLayout()
    // Every layout request also posts an exact measure and layout at this view's current bounds,
    // so the RecyclerView and its rows are laid out again on the next main-thread turn.
    post(Runnable(this::measureAndLayout))
  }

  fun setOnLargeListListener(listener: OnLargeListListener?) {
    onLargeListListener = listener
  }

  fun setData(value: Array<LargeListDataItem>) {
    data = value
  }

  fun setItemHeight(value: Float) {
    itemHeight = value
  }

  fun setContentInset(value: LargeListContentInset?) {
    contentInset = value
  }

  fun setListType(value: LargeListListType?) {
    // Null falls back to LIST.
    listType = value ?: LargeListListType.LIST
  }

  fun setColors(value: LargeListColors?) {
    colors = value
  }

  fun setSelectedColors(value: LargeListColors?) {
    selectedColors = value
  }

  fun setSelectedUuid(value: String?) {
    selectedUuid = value
  }

  // called from a background thread
  fun updateIcons(icons: LargeListIcons) {
    // Posting moves the adapter change onto the main thread, where RecyclerView expects adapter
    // updates.
    post {
      adapter.icons = icons
      adapter.notifyDataSetChanged()
    }
  }

  /**
   * Call after the setters for their values to take effect. notifyDataSetChanged redraws the whole
   * list, so there is no per-row diffing or item animation.
   */
  fun afterUpdate() {
    adapter.data = data
    adapter.itemHeight = SizeUtils.dp2px(itemHeight)
    adapter.listType = listType
    adapter.colors = colors
    adapter.selectedColors = selectedColors
    adapter.selectedUuid = selectedUuid
    // A missing inset, or a missing side, counts as 0 dp. Each side is converted on its own, e.g.
    // 16 dp at density 2.5 gives 40 px of padding.
    recyclerView.setPadding(
      SizeUtils.dp2px(contentInset?.left ?: 0F),
      SizeUtils.dp2px(contentInset?.top ?: 0F),
      SizeUtils.dp2px(contentInset?.right ?: 0F),
      SizeUtils.dp2px(contentInset?.bottom ?: 0F)
    )
    adapter.notifyDataSetChanged()
  }

  fun scrollToIndex(index: Int, animate: Boolean) {
    if (animate) {
      recyclerView.smoothScrollToPosition(index)
    } else {
      (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }
  }

  fun scrollToTop() {
    recyclerView.scrollToPosition(0)
  }

  fun scrollToBottom(animate: Boolean) {
    val last = adapter.itemCount - 1
    // An empty list gives -1, and scrolling is skipped.
    if (last < 0) return
    if (animate) recyclerView.smoothScrollToPosition(last) else recyclerView.scrollToPosition(last)
  }

  // OnLargeListAdapterListener
  override fun onPress(index: Int) {
    onLargeListListener?.onLargeListPress(this, index)
  }

  override fun onSelect(index: Int) {
    onLargeListListener?.onLargeListSelect(this, index)
  }

  override fun onMoreActionPress(index: Int) {
    onLargeListListener?.onLargeListMoreActionPress(this, index)
  }

  override fun onDragStarted(holder: RecyclerView.ViewHolder, index: Int) {
    // Both ends start at the pressed row, so a drag released without moving reports the same index
    // twice.
    dragFrom = index
    dragTo = index
    itemTouchHelper.startDrag(holder)
    onLargeListListener?.onLargeListDragStarted(this, index)
  }
}

/**
 * Measures this view at exactly its current width and height and lays it out at its current
 * bounds. This re-runs the layout of its children without changing the view's own size or
 * position.
 */
fun View.measureAndLayout() {
    this.measure(
        MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY)
    )

    this.layout(this.left, this.top, this.right, this.bottom)
}
