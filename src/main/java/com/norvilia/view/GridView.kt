/*
 * Shows items in a vertically scrolling grid inside a FrameLayout, with an optional header row
 * that spans the full width. The setters only store values, and afterUpdateTransaction pushes them
 * to the GridViewAdapter and the GridSpacingItemDecoration, applies the content inset as padding,
 * recomputes the column count and redraws. updateSpanCount sets the column count on every size
 * change and on every update, and the span lookup gives the header all columns. Adapter positions
 * count the header row, as isHeader shows, so positions leaving this view through the context menu
 * and drag reports pass through getFixedPosition first. The file also holds helpers that parse hex
 * color strings, style ShapeView shadows and force a measure and layout pass.
 */
package com.norvilia.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import coil3.Image
import com.blankj.utilcode.util.ConvertUtils
import com.hjq.shape.view.ShapeView
import com.norvilia.R
import kotlin.math.max

@SuppressLint("ViewConstructor")
class GridView(context: Context) : FrameLayout(context), OnGridViewAdapterListener {

    /**
     * None of these values reaches the adapter, the decoration or the layout manager until
     * afterUpdateTransaction runs.
     */
    private var data: Array<GridViewDataItem> = emptyArray()
    private var itemSize = GridViewItemSize(0F, 0F)
    private var minimumLineSpacing = 0
    private var minimumInteritemSpacing = 0
    /**
     * Used as pixel values. The padding takes them through toInt with no density scaling, and
     * updateSpanCount subtracts them from the view width in pixels; a null side counts as 0.
     */
    private var contentInset = GridViewContentInset(0F, 0F, 0F, 0F)
    private var dragEnabled = false
    private var headerInfo: GridViewHeaderInfo? = null
    private var colors: GridViewColors? = null
    private var onGridViewListener: OnGridViewListener? = null
    // drag start and current data positions, -1 when no drag runs
    private var dragFrom = -1
    private var dragTo = -1

    private val adapter = GridViewAdapter().also { it.onGridViewAdapterListener = this }
    private val decoration = GridSpacingItemDecoration()

    /**
     * Starts with one column; updateSpanCount replaces that count once the width and the item size
     * are known.
     */
    private val layoutManager = GridLayoutManager(context, 1).apply {
        // the header spans the whole row
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Giving the header spanCount spans makes it fill a whole row, so the first item
            // starts on the next row.
            override fun getSpanSize(position: Int) = if (adapter.isHeader(position)) spanCount else 1
        }
    }

    private val recyclerView = RecyclerView(ContextThemeWrapper(context, R.style.ScrollbarRecyclerView)).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutManager = this@GridView.layoutManager
        adapter = this@GridView.adapter
        addItemDecoration(decoration)
        clipToPadding = false
        // a secondary-button click on an item opens its context menu
        setOnGenericMotionListener { _, event ->
            if (event.action == MotionEvent.ACTION_BUTTON_PRESS && event.buttonState == MotionEvent.BUTTON_SECONDARY) {
                // A click on the header row is dropped. Item positions go through getFixedPosition
                // before reaching the listener, the same conversion dragTo uses.
                findChildViewUnder(event.x, event.y)?.let { getChildAdapterPosition(it) }
                    ?.takeIf { !this@GridView.adapter.isHeader(it) }?.let {
                        onGridViewListener?.onGridViewContextMenu(this@GridView, this@GridView.adapter.getFixedPosition(it),
                            ConvertUtils.px2dp(event.rawX).toDouble(), ConvertUtils.px2dp(event.rawY).toDouble())
                    }
            }
            // Returning false leaves the event unconsumed.
            false
        }
    }

    // with drag enabled an item's long press starts a drag (onDragStarted); swapData never moves onto the header
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
        // Drags start only from onDragStarted, never from ItemTouchHelper's own long-press
        // detection.
        override fun isLongPressDragEnabled() = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val to = target.adapterPosition
            // The swap is made in adapter positions, but dragTo is stored after getFixedPosition,
            // so the completed-drag report uses the same data indexing as dragFrom.
            return adapter.swapData(viewHolder.adapterPosition, to).also { if (it) dragTo = adapter.getFixedPosition(to) }
        }

        // Swipe directions are 0, so this is never called.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // When the drag goes idle, the listener gets the start and final data positions; a
            // drag that never moved reports equal values. Clearing dragFrom keeps a later idle
            // change from reporting again.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && dragFrom >= 0) {
                onGridViewListener?.onGridViewDragCompleted(this@GridView, dragFrom, dragTo)
                dragFrom = -1
            }
        }
    }).also { it.attachToRecyclerView(recyclerView) }

    init {
        addView(recyclerView)
    }

    override fun requestLayout() {
        super.requestLayout()
        post(Runnable(this::measureAndLayout))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The column count depends on the width, so it is recomputed whenever the view is resized.
        updateSpanCount()
    }

    // as many items as fit, with the inter-item spacing, into the width inside the content inset
    private fun updateSpanCount() {
        // Example: width 1000, insets 20 and 20, item width 150 and spacing 10 give an available
        // width of 960 and (960 + 10) / (150 + 10) = 6.06, so 6 columns. Adding one spacing to the
        // numerator allows for n items needing only n − 1 gaps. An item width of 0 or less, or a
        // width too narrow for a single item, still gives one column.
        val available = width - (contentInset.left ?: 0F) - (contentInset.right ?: 0F)
        layoutManager.spanCount = if (itemSize.width > 0) {
            max(1, ((available + minimumInteritemSpacing) / (itemSize.width + minimumInteritemSpacing)).toInt())
        } else 1
    }

    fun setOnGridViewListener(listener: OnGridViewListener?) {
        onGridViewListener = listener
    }

    fun setData(value: Array<GridViewDataItem>) {
        data = value
    }

    fun setItemSize(value: GridViewItemSize) {
        itemSize = value
    }

    fun setMinimumLineSpacing(value: Int) {
        minimumLineSpacing = value
    }

    fun setMinimumInteritemSpacing(value: Int) {
        minimumInteritemSpacing = value
    }

    fun setContentInset(value: GridViewContentInset) {
        contentInset = value
    }

    fun setDragEnabled(value: Boolean) {
        dragEnabled = value
    }

    fun setHeaderInfo(value: GridViewHeaderInfo?) {
        headerInfo = value
    }

    fun setColors(value: GridViewColors?) {
        colors = value
    }

    // called from a background thread
    fun setPlaceholder(image: Image?) {
        // Posting moves the adapter change onto the main thread before the grid is redrawn.
        post {
            adapter.placeholder = image
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Call after the setters. This copies the stored values to the adapter and to the spacing
     * decoration, sets the padding, recomputes the columns using the new inset and item size, and
     * redraws every item.
     */
    fun afterUpdateTransaction() {
        adapter.data = data
        adapter.itemSize = itemSize
        adapter.dragEnabled = dragEnabled
        adapter.headerInfo = headerInfo
        adapter.colors = colors
        decoration.minimumLineSpacing = minimumLineSpacing
        decoration.itemSize = itemSize
        decoration.contentInset = contentInset
        // Insets are cut to whole pixels by toInt, e.g. 12.7 becomes 12.
        recyclerView.setPadding(
            (contentInset.left ?: 0F).toInt(),
            (contentInset.top ?: 0F).toInt(),
            (contentInset.right ?: 0F).toInt(),
            (contentInset.bottom ?: 0F).toInt()
        )
        // Needed here because onSizeChanged alone would miss an inset or item-size change while
        // the view size stays the same.
        updateSpanCount()
        adapter.notifyDataSetChanged()
    }

    // OnGridViewAdapterListener
    override fun onPress(index: Int) {
        onGridViewListener?.onGridViewPress(this, index)
    }

    override fun onHeaderPress() {
        onGridViewListener?.onGridViewHeaderPress(this)
    }

    override fun onLongPress(index: Int) {
        onGridViewListener?.onGridViewLongPress(this, index)
    }

    override fun onDragStarted(holder: RecyclerView.ViewHolder, index: Int) {
        // Both ends start at the pressed item, so releasing it in place reports the same index
        // twice.
        dragFrom = index
        dragTo = index
        itemTouchHelper.startDrag(holder)
        onGridViewListener?.onGridViewDragStarted(this, index)
    }
}

/**
 * Parses #RRGGBB or #RRGGBBAA into an Android ARGB int; the leading # is optional. In the 8-digit
 * form the alpha comes from the last two digits, so "#00FF0080" becomes 0x8000FF00. Any other
 * length throws IllegalArgumentException, and a non-hex digit makes Integer.parseInt throw
 * NumberFormatException.
 */
fun String.toColor(): Int {
    val c = this.removePrefix("#")
    return when (c.length) {
        6 -> Color.argb(
            0xFF,
            Integer.parseInt(c.substring(0, 2), 16),
            Integer.parseInt(c.substring(2, 4), 16),
            Integer.parseInt(c.substring(4, 6), 16)
        )
        8 -> Color.argb(
            Integer.parseInt(c.substring(6, 8), 16),
            Integer.parseInt(c.substring(0, 2), 16),
            Integer.parseInt(c.substring(2, 4), 16),
            Integer.parseInt(c.substring(4, 6), 16)
        )
        else -> {
            throw IllegalArgumentException("Color must be 6 or 8 characters, like #RRGGBB or #RRGGBBAA")
        }
    }
}


/**
 * Gives the ShapeView a white rounded background with a drop shadow. The shadow color goes through
 * toColor, so a malformed color string throws, and the offsets are truncated to whole pixels.
 * intoBackground is called last so the background is built from all of the settings above.
 */
fun ShapeView.setup(shadow: GridViewBoxShadow, shadowSize: Int, radius: Float) {
    val shapeDrawableBuilder = this.shapeDrawableBuilder
    shapeDrawableBuilder.setSolidColor(Color.WHITE)
    shapeDrawableBuilder.setShadowColor(shadow.color.toColor())
    shapeDrawableBuilder.setShadowOffsetX(shadow.offsetX.toInt())
    shapeDrawableBuilder.setShadowOffsetY(shadow.offsetY.toInt())
    shapeDrawableBuilder.setShadowSize(shadowSize)
    shapeDrawableBuilder.setRadius(radius)
    shapeDrawableBuilder.intoBackground()
}

/**
 * Measures at the view's current size and lays it out at its current bounds, re-running the layout
 * of its children without resizing the view.
 */
fun View.measureAndLayout() {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(this.height, View.MeasureSpec.EXACTLY))
    layout(this.left, this.top, this.right, this.bottom)
}
