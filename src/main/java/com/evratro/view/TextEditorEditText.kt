/*
 * A multi-line Android edit text that acts as a text editor. It can draw ruled lines under each
 * row, mark role names with a `RoleMarkerSpan`, and color sensitive words. It tells listeners
 * about focus, text, composing length, undo status, Ctrl+S and reaching the maximum length.
 * Callers set the public fields and then call `afterUpdate`, which applies the style, compiles the
 * keyword patterns and installs the length filter. Each edit re-highlights only the sentence
 * around the cursor, while `setText` re-highlights everything and clears the undo history.
 */
package com.evratro.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.blankj.utilcode.util.ImageUtils
import com.facebook.react.common.assets.ReactFontManager
import com.evratro.R
import com.lanmemex.helper.EditTextUndoRedoHelper
import com.lanmemex.helper.LengthFilterWithCallback

import java.text.BreakIterator
import java.util.regex.Pattern
import kotlin.math.max

class TextEditorEditText(context: Context): AppCompatEditText(context) {
  var onEditTextListener: OnEditTextListener? = null
  var onTextEditorEditTextListener: OnTextEditorEditTextListener? = null
  var textStyle: TextEditorTextStyle? = null
  var dividerColor: Int? = null
  var roleColor: Int? = null
  var roleBackgroundColor: Int? = null
  var roles: Array<String>? = null
  /**
   * Compiled by `afterUpdate` from `roles`, and null when `roles` is null or empty, which turns
   * role highlighting off.
   */
  private var rolePattern: Pattern? = null
  var sensitiveWordColor: Int? = null
  var sensitiveWords: Array<String>? = null
  private var sensitiveWordsPattern: Pattern? = null
  var maxLength: Int? = null

  private val linePaint = Paint()
  /**
   * Loaded once per view and passed to every `RoleMarkerSpan` this view creates.
   */
  private val roleImage: Bitmap = ImageUtils.getBitmap(R.drawable.role, 20, 20)
  /**
   * Set by the input-connection wrapper to the length of uncommitted IME text, and 0 once
   * composing ends. It is reported with every text change.
   */
  private var composingTextLength = 0
  private var undoRedoHelper: EditTextUndoRedoHelper? = null

  init {
    undoRedoHelper = EditTextUndoRedoHelper(this)

    inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
    setSingleLine(false)
    setGravity(Gravity.TOP)
    setBackground(null)
    setTextSize(25F)
    setTextColor(Color.BLACK)
    setPadding(0, 0, 0, 0)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      setFallbackLineSpacing(false)
    }
    linePaint.style = Paint.Style.STROKE
    // Lines stay invisible until `afterUpdate` copies `dividerColor` into this paint.
    linePaint.color = Color.TRANSPARENT
    setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        onTextEditorEditTextListener?.onTextEditorFocus()
      } else {
        onTextEditorEditTextListener?.onTextEditorBlur()
      }
    }
    addTextChangedListener(object: TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        onTextEditorEditTextListener?.onTextEditorChangeText(text.toString(), composingTextLength)
        // Undo status is re-sent on every change because any edit can change `canUndo` and
        // `canRedo`.
        undoRedoHelper?.also { helper ->
          onTextEditorEditTextListener?.onTextEditorChangeUndoStatus(helper.canUndo, helper.canRedo)
        }

        text?.let {
          // Locate the text segment where the cursor is located.
          val iterator = BreakIterator.getSentenceInstance()
          iterator.setText(text.toString())
          // `preceding` and `following` give the sentence boundaries around the cursor. For "Hi.
          // You" with the cursor at 6, they give 4 and 7. With the cursor at 0, `preceding`
          // returns DONE and `start` falls back to 0.
          var start = iterator.preceding(selectionStart)
          var end = iterator.following(selectionStart)
          if (start == BreakIterator.DONE) {
            start = 0
          }
          if (end == BreakIterator.DONE) {
            end = text.length
          }

          // Highlight keywords for the located text segment only.
          checkHighlightKeywords(text.subSequence(start, end), start, end)
        }
      }

      override fun afterTextChanged(s: Editable?) {}
    })
    addTextChangedListener(object: TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        // Reports the pixel bottom of the cursor's line, taken from the line index only. For
        // example, line index 2 with a `lineHeight` of 40 gives 120.
        layout?.let { layout ->
          val lineForOffset = layout.getLineForOffset(selectionStart)
          onEditTextListener?.onSelectionOffsetChanged((lineForOffset + 1) * lineHeight)
        }
      }
    })
  }

  override fun onDraw(canvas: Canvas) {
    if (dividerColor != null) {
      // Rules at least as many lines as fit in the view, so empty space below the text is lined
      // too. For example, height 400, `lineHeight` 50 and 3 text lines give 8 lines at y = 50, 100
      // and so on up to 400.
      val lineCount = drawLineCount()
      (1..lineCount).forEach { index ->
        canvas.drawLine(0f, lineHeight.toFloat() * index, width.toFloat(), lineHeight.toFloat() * index, linePaint)
      }
    }

    // The lines are drawn before the text, so the text paints over them.
    super.onDraw(canvas)
  }

  override fun setText(text: CharSequence?, type: TextView.BufferType?) {
    super.setText(text, type)
    // New text is re-scanned in full, and the history is cleared so the replacement itself cannot
    // be undone.
    checkHighlightKeywords()
    clearUndoHistory()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    event?.also { event ->
      if (event.isCtrlPressed) {
        if (keyCode == KeyEvent.KEYCODE_S) {
          // Ctrl+S is consumed and reported as "s", and every other key goes to the default
          // handling.
          onTextEditorEditTextListener?.onTextEditorKeyCommand("s")
          return true
        }
      }
    }

    return super.onKeyDown(keyCode, event)
  }

  override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
    val connection = super.onCreateInputConnection(outAttrs)

    return object : InputConnectionWrapper(connection, true) {
      override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
        // A null composing text counts as length 0.
        composingTextLength = text?.length ?: 0

        return super.setComposingText(text, newCursorPosition)
      }

      override fun finishComposingText(): Boolean {
        composingTextLength = 0

        return super.finishComposingText()
      }
    }
  }

  /**
   * Must run after the public fields change, because none of them take effect on their own.
   */
  fun afterUpdate() {
    val textStyle = this.textStyle
    if (textStyle != null) {
      // Set text size (the pre-condition of the action must at front).
      // Set text size can affect subsequent calls `setLineSpacing` and attributes like paint's text size.
      val fontSize = textStyle.fontSize ?: 16
      // Defaults to 16 when the style has no size. `textSize` is read later for spacing and
      // padding, so this step must come first.
      setTextSize(fontSize.toFloat())

      textStyle.color?.let { setTextColor(it) }

      if (textStyle.fontFamily != null) {
        // The family is looked up through React Native's font manager using the app's assets.
        val typeface = ReactFontManager.getInstance().getTypeface(textStyle.fontFamily, -1, resources.assets)
        setTypeface(typeface, textStyle.typefaceStyle())
      } else {
        // Without a family, the style is applied to the current typeface.
        setTypeface(Typeface.create(typeface, textStyle.typefaceStyle()))
      }

      // `lineHeight` must be non-null whenever `textStyle` is set, or `!!` throws.
      val lineSpacingMultiplier = textStyle.lineHeight!!
      // With a multiplier of 0, each line is exactly textSize × lineHeight tall. For example, 50px
      // × 1.5 gives 75px.
      setLineSpacing(textSize * lineSpacingMultiplier, 0F)

      textStyle.letterSpacing?.let { setLetterSpacing(it) }
      // 移除默认 padding
      setIncludeFontPadding(false)
      // Splits the extra line height above and below the text, minus 4px. For example, (75 − 50) /
      // 2 − 4 = 8.
      val delta = ((lineHeight - textSize) / 2).toInt() - 4
      setPadding(0, delta, 0, delta)
      linePaint.textSize = textSize
    }

    dividerColor?.also { linePaint.color = it }
    sensitiveWordsPattern = if (sensitiveWords != null && sensitiveWords!!.isNotEmpty()) {
      // Each word is quoted so regex symbols match literally. At a given position the
      // earlier-listed alternative wins, so with ["ab", "abc"] the text "abc" highlights only
      // "ab".
      Pattern.compile(sensitiveWords!!.joinToString("|") { Pattern.quote(it) })
    } else {
      null
    }
    rolePattern = if (roles != null && roles!!.isNotEmpty()) {
      Pattern.compile(roles!!.joinToString("|") { Pattern.quote(it) })
    } else {
      null
    }
    // The new patterns are applied to the whole text.
    checkHighlightKeywords()
    invalidate()

    maxLength?.also { maxLength ->
      filters = arrayOf<InputFilter>(LengthFilterWithCallback(maxLength) {
        onTextEditorEditTextListener?.onTextEditorReachMaxLength(it)
      })

      text?.also { text ->
        if (text.length > maxLength) {
          // Overlong text is cut to `maxLength`. Through `setText`, this also re-highlights and
          // clears undo history. The cursor is then moved to the end.
          setText(text.subSequence(0, maxLength))
          setSelection(maxLength)

          onTextEditorEditTextListener?.onTextEditorReachMaxLength(true)
        }
      }
    }
  }

  fun undo() {
    if (undoRedoHelper != null) {
      // Does nothing when there is nothing to undo. `redo` does the same when there is nothing to
      // redo.
      if (undoRedoHelper!!.canUndo) {
        undoRedoHelper!!.undo()
      }
    }
  }

  fun redo() {
    if (undoRedoHelper != null) {
      if (undoRedoHelper!!.canRedo) {
        undoRedoHelper!!.redo()
      }
    }
  }

  fun clearUndoHistory() {
    if (undoRedoHelper != null) {
      undoRedoHelper!!.clearHistory()
      // Listeners learn that both undo and redo are now unavailable.
      onTextEditorEditTextListener?.onTextEditorChangeUndoStatus(undoRedoHelper!!.canUndo, undoRedoHelper!!.canRedo)
    }
  }

  private fun checkHighlightKeywords() {
    checkHighlightKeywords(text, 0, length())
  }

  /**
   * Highlight keywords in [checkText], which covers the [start, end) range of the editable text.
   */
  private fun checkHighlightKeywords(checkText: CharSequence?, start: Int, end: Int) {
    // Remove previous highlights.
    for (span in editableText.getSpans(start, end, ForegroundColorSpan::class.java)) {
      // Spans overlapping the range are removed first, so words edited out of a match lose their
      // old highlight.
      editableText.removeSpan(span)
    }
    for (span in editableText.getSpans(start, end, RoleMarkerSpan::class.java)) {
      editableText.removeSpan(span)
    }

    // Check and highlight role names.
    val rolePattern = rolePattern
    val roleBackgroundColor = roleBackgroundColor
    val roleColor = roleColor
    if (rolePattern != null && checkText != null && roleColor != null && roleBackgroundColor != null) {
      val matcher = rolePattern.matcher(checkText)
      val ranges = mutableListOf<IntArray>()
      while (matcher.find()) {
        // The matcher runs on the subsequence, so offsets are shifted by `start`. A match at 2..5
        // in a segment starting at 10 becomes 12..15.
        ranges.add(intArrayOf(matcher.start() + start, matcher.end() + start))
      }

      for (range in ranges) {
        // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge out of the span.
        editableText.setSpan(RoleMarkerSpan(roleImage, roleBackgroundColor, roleColor), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }

    // Check and highlight sensitive words.
    val sensitiveWordsPattern = sensitiveWordsPattern
    val sensitiveWordColor = sensitiveWordColor
    // All three values must be set, or sensitive words are left uncolored.
    if (sensitiveWordsPattern != null && checkText != null && sensitiveWordColor != null) {
      val matcher = sensitiveWordsPattern.matcher(checkText)
      val ranges = mutableListOf<IntArray>()
      while (matcher.find()) {
        ranges.add(intArrayOf(matcher.start() + start, matcher.end() + start))
      }

      for (range in ranges) {
        editableText.setSpan(ForegroundColorSpan(sensitiveWordColor), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
  }

  private fun drawLineCount(): Int {
    return max(lineCount, height / lineHeight)
  }
}
