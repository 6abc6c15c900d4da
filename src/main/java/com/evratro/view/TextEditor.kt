/*
 * Builds a scrolling editor from a vertical container holding a hidden-by-default title field and
 * the main content field, created through a chain of lazy properties when init adds the scroll
 * view. Callers set the public properties and then call afterUpdate, which pushes them into both
 * fields and the container padding. The content field reports back through two listener
 * interfaces, and each event is forwarded to onTextEditorListener with this view attached. Layout
 * requests also recompute the content field's minimum line count so it fills the visible height,
 * and the file ends with small style, layout and cursor helpers.
 */
package com.evratro.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

class TextEditor(context: Context) : LinearLayout(context), OnTextEditorEditTextListener,
    OnEditTextListener {
    /**
     * First access builds container, which in turn builds both edit texts, so init's addView
     * creates the whole hierarchy.
     */
    private val scrollView: TextEditorScrollView by lazy {
        val temp = TextEditorScrollView(context)
        temp.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        temp.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        temp.isFillViewport = true
        // Dragging the content hides the keyboard
        temp.setOnTouchListener { v, event ->
            when (event.action) {
                // Runs on every move event, so any drag clears focus and hides the keyboard.
                MotionEvent.ACTION_MOVE -> blur()
                MotionEvent.ACTION_UP -> v.performClick()
            }
            // Returning false leaves the event unconsumed, so the scroll view still scrolls.
            return@setOnTouchListener false
        }
        temp.addView(container)
        return@lazy temp
    }
    var contentInset: TextEditorContentInset? = null
    private val container: LinearLayout by lazy {
        val temp = LinearLayout(context)
        temp.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        temp.orientation = VERTICAL
        // Starts fully transparent; setText fades the container in once the text is placed.
        temp.alpha = 0F
        temp.addView(titleEditText)
        temp.addView(contentEditText)
        return@lazy temp
    }
    var maxLength: Int? = null
    var onTextEditorListener: OnTextEditorListener? = null
    var placeholder: String? = null
    var placeholderTextColor: Int? = null
    var textColor: Int? = null
    var textStyle: TextEditorTextStyle? = null
    var dividerColor: Int? = null
    var sensitiveWords: Array<String>? = null
    var sensitiveWordColor: Int? = null
    var roles: Array<String>? = null
    var roleColor: Int? = null
    var roleBackgroundColor: Int? = null
    var cursorColor: Int? = null
    private val titleEditText: TextEditorEditText by lazy {
        val temp = TextEditorEditText(context)
        temp.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        temp.visibility = GONE
        // Shown only by afterUpdate when title is non-empty, and disabled so it displays text
        // without being editable.
        temp.isEnabled = false
        return@lazy temp
    }
    var title: String? = null
    var titleTextStyle: TextEditorTextStyle? = null
    var titleContentInset: TextEditorContentInset? = null
    private val contentEditText: TextEditorEditText by lazy {
        val temp = TextEditorEditText(context)
        temp.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        temp.onTextEditorEditTextListener = this
        temp.onEditTextListener = this
        return@lazy temp
    }

    init {
        addView(scrollView)
        // At construction the scroll view has no height yet and insets are null, so lines is 0
        // and, without force, minLines stays unchanged.
        adjustContentHeight(false)
    }

    override fun requestLayout() {
        super.requestLayout()

        // Posted so it runs after the pending layout pass: the view is re-measured at its current
        // size, then minLines is recomputed with force so it also applies when the count is not
        // positive.
        post {
            measureAndLayout()
            adjustContentHeight(true)
        }
    }

    fun afterUpdate() {
        titleTextStyle?.let {
            // textColor overwrites both styles' colors, including with null.
            it.color = textColor
        }
        textStyle?.let {
            it.color = textColor
        }
        titleEditText.setText(title)
        titleEditText.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        titleEditText.textStyle = titleTextStyle
        (titleEditText.layoutParams as LayoutParams).let { layouts ->
            val margin = titleContentInset?.bottom?.toInt() ?: 0
            // Layout params are reassigned only on a real change, since reassigning them requests
            // another layout, which this class turns into a posted re-measure.
            if (layouts.bottomMargin != margin) {
                layouts.setMargins(0, 0, 0, margin)
                titleEditText.layoutParams = layouts
            }
        }
        placeholderTextColor?.let {
            titleEditText.setHintTextColor(it)
            contentEditText.setHintTextColor(it)
        }
        contentEditText.textStyle = textStyle
        val placeholder = this.placeholder
        // The local copy makes the delayed runnable apply the placeholder as it was when
        // afterUpdate ran.
        contentEditText.postDelayed({ contentEditText.hint = placeholder }, 100)
        contentEditText.dividerColor = dividerColor
        titleEditText.sensitiveWords = sensitiveWords
        contentEditText.sensitiveWords = sensitiveWords
        sensitiveWordColor?.let {
            titleEditText.sensitiveWordColor = it
            contentEditText.sensitiveWordColor = it
        }
        contentEditText.roles = roles
        contentEditText.roleColor = roleColor
        contentEditText.roleBackgroundColor = roleBackgroundColor
        cursorColor?.let {
            contentEditText.setCursorColor(it)
        }
        // A null maxLength leaves the previous limit in place; cursorColor, sensitiveWordColor and
        // placeholderTextColor behave the same way, while roles and dividerColor are assigned even
        // when null.
        maxLength?.let {
            contentEditText.maxLength = it
        }

        val left = contentInset?.left?.toInt() ?: 0
        val right = contentInset?.right?.toInt() ?: 0
        val top = contentInset?.top?.toInt() ?: 0
        val bottom = contentInset?.bottom?.toInt() ?: 0
        if (container.paddingLeft != left || container.paddingRight != right || container.paddingTop != top || container.paddingBottom != bottom) {
            container.setPadding(left, top, right, bottom)
        }
        // Each field applies its own collected settings last, after every property above has been
        // assigned.
        titleEditText.afterUpdate()
        contentEditText.afterUpdate()
    }

    fun setText(text: String) {
        blur()
        container.alpha = 0F
        contentEditText.setText(text)
        // Jumps without animation while the container is still transparent, so the 50ms fade-in
        // shows the end of the text.
        scrollToBottom(animated = false)
        container.animate().alpha(1F).setDuration(50).start()
    }
    fun insertText(text: String, moveCursorBackward: Boolean) {
        focus()
        // The cursor is read before inserting; the selection is then set in a posted runnable
        // after the edit. Example: cursor 3 and text "()" give 5, or 4 with moveCursorBackward,
        // landing between the pair.
        val cursor = contentEditText.selectionStart
        contentEditText.text?.insert(cursor, text)
        contentEditText.post {
            var value = cursor + text.count()
            if (moveCursorBackward && value > 0) {
                value -= 1
            }
            contentEditText.setSelection(value)
        }
    }

    fun focus() {
        contentEditText.requestFocus()
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(contentEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun blur() {
        titleEditText.clearFocus()
        contentEditText.clearFocus()
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(contentEditText.windowToken, 0)
    }

    fun scrollToTop() {
        scrollView.post {
            scrollView.fullScroll(View.FOCUS_UP)
        }
    }

    fun scrollToBottom(animated: Boolean) {
        if (animated) {
            scrollView.post {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        } else {
            contentEditText.post {
                // Posted on the content field so it runs after the new text is laid out; a child
                // bottom of 2000 with a 800px viewport gives scrollY 1200.
                scrollView.scrollY = scrollView.getChildAt(0).bottom - scrollView.height
            }
        }
    }

    fun undo() {
        contentEditText.undo()
    }

    fun redo() {
        contentEditText.redo()
    }

    fun clearUndoHistory() {
        contentEditText.clearUndoHistory()
    }

    // Give the content editor enough lines to fill the visible area
    private fun adjustContentHeight(force: Boolean) {
        // Example: height 1000, insets 100, title 60, line height 42 gives (1000 - 100 - 60) / 42
        // = 20 lines.
        val lines =
            (scrollView.height - contentInsetOffset(includeBottom = true) - titleEditText.height) / contentEditText.lineHeight
        if ((force || lines > 0) && contentEditText.minLines != lines) {
            contentEditText.minLines = lines
        }
    }

    /**
     * Sums the title's top and bottom insets and the content's top inset, adding the content
     * bottom only when asked; a null inset or null side counts as 0.
     */
    private fun contentInsetOffset(includeBottom: Boolean): Int {
        var value = 0
        titleContentInset?.let {
            value += ((it.top ?: 0).toInt() + (it.bottom ?: 0).toInt())
        }
        contentInset?.let {
            value += (it.top ?: 0).toInt()
            if (includeBottom) {
                value += (it.bottom ?: 0).toInt()
            }
        }
        return value
    }

    override fun onSelectionOffsetChanged(offsetY: Int) {
        // Scroll position that puts the selected line at the viewport's bottom edge. Example:
        // offset 1500, title 60, top inset 40, height 800 gives 800; with scrollY 500 the view
        // scrolls to 800, and it never scrolls upward here.
        val y = offsetY + titleEditText.height + contentInsetOffset(includeBottom = false) - scrollView.height
        if (y > scrollView.scrollY) {
            scrollView.post {
                scrollView.smoothScrollTo(0, y)
            }
        }
    }

    /**
     * Each callback here passes the event on with this view attached and does nothing when no
     * listener is set.
     */
    override fun onTextEditorFocus() {
        onTextEditorListener?.onTextEditorFocus(view = this)
    }

    override fun onTextEditorBlur() {
        onTextEditorListener?.onTextEditorBlur(view = this)
    }

    override fun onTextEditorChangeText(text: String, markedTextLength: Int) {
        onTextEditorListener?.onTextEditorChangeText(view = this, text, markedTextLength)
    }

    override fun onTextEditorChangeUndoStatus(canUndo: Boolean, canRedo: Boolean) {
        onTextEditorListener?.onTextEditorChangeUndoStatus(
            view = this,
            canUndo = canUndo,
            canRedo = canRedo
        )
    }

    override fun onTextEditorReachMaxLength(isTruncated: Boolean) {
        onTextEditorListener?.onTextEditorReachMaxLength(view = this, isTruncated)
    }

    override fun onTextEditorKeyCommand(keyCode: String) {
        onTextEditorListener?.onTextEditorKeyCommand(view = this, keyCode)
    }
}

fun TextEditorTextStyle.typefaceStyle(): Int {
  // A null flag counts as false, so a style with neither flag set maps to NORMAL.
  val isBold = fontBold == true
  val isItalic = fontItalic == true
  return when {
    isBold && isItalic -> Typeface.BOLD_ITALIC
    isBold -> Typeface.BOLD
    isItalic -> Typeface.ITALIC
    else -> Typeface.NORMAL
  }
}

/**
 * Measures with EXACTLY at the view's current width and height and lays it out at its current
 * bounds, so children are laid out again without the view changing size.
 */
fun View.measureAndLayout() {
  measure(
    View.MeasureSpec.makeMeasureSpec(
      this.width,
      View.MeasureSpec.EXACTLY
    ),
    View.MeasureSpec.makeMeasureSpec(
      this.height,
      View.MeasureSpec.EXACTLY
    )
  )
  layout(this.left, this.top, this.right, this.bottom)
}

fun TextView.setCursorColor(cursorColor: Int) {
  // Setting textCursorDrawable needs API 29 or later; on older versions the call leaves the cursor
  // unchanged. The cursor is 4px wide and one line high.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    val drawable = GradientDrawable()
    drawable.setColor(cursorColor)
    drawable.setSize(4, lineHeight)
    this.textCursorDrawable = drawable
  }
}
