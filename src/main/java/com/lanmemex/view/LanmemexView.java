/*
 * Builds an editor view entirely in code: a scroll view filling the layout holds a vertical
 * container, which holds a margin container with a title editor above a body editor. The public
 * setters forward text, style, colour and sensitive-word settings to the title editor, the body
 * editor or both. Text, max-length and undo/redo events from the body editor, plus its focus
 * changes, are relayed to one optional status listener. Padding and title spacing are applied as
 * margins in dp. The scroll helpers post their work to a Handler, and a layout request also posts
 * a full measure and layout pass.
 */
package com.lanmemex.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Objects;

public class LanmemexView extends RelativeLayout {

  /**
   * Callbacks for the host. Text, max-length and undo-status events come from the body editor's
   * status listener, and focus and blur come from the body editor's focus changes; the title
   * editor reports nothing.
   */
  public interface OnLanmemexViewStatusChangedListener {
    void onChangeText(String text);
    void onFocus();
    void onBlur();
    void onReachMaxLength(boolean reach);
    void onChangeUndoStatus(boolean canUndo, boolean canRedo);
  }

  private LanmemexScrollView scrollView;
  private LinearLayout container;
  private LinearLayout marginContainer;
  private LanmemexEditText titleView;
  private LanmemexEditText textView;
  /**
   * Stays null until a listener is registered; each relay checks for null, so events raised before
   * registration are dropped.
   */
  private OnLanmemexViewStatusChangedListener onLanmemexViewStatusChangedListener;

  public LanmemexView(Context context) {
    super(context);
    initLayout();
  }

  public LanmemexView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initLayout();
  }

  public LanmemexView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayout();
  }

  @Override
  public void requestLayout() {
    super.requestLayout();
    // A plain request would wait for the next frame, so a forced pass is also queued on the
    // message queue, where it runs after the current message with the size the view has then.
    post(measureAndLayout);
  }

  /**
   * Runs a full measure and layout pass with the current size, so that changes made to the
   * children after a layout request are applied right away.
   */
  private final Runnable measureAndLayout = () -> {
    // EXACTLY specs pin the view to its present size, so only the children re-measure: a 1080x600
    // view measures its children against exactly 1080x600.
    int w = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
    int h = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY);
    measure(w, h);
    layout(getLeft(), getTop(), getRight(), getBottom());
  };

  private void initLayout() {
    scrollView = new LanmemexScrollView(getContext());
    scrollView.setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
    // Fill-viewport stretches the container to at least the visible height, so a short text still
    // leaves the whole area scrollable and touchable.
    scrollView.setFillViewport(true);
    scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
    });

    LayoutParams scrollViewParam = new LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    );
    addView(scrollView, scrollViewParam);

    container = new LinearLayout(getContext());
    container.setOrientation(LinearLayout.VERTICAL);

    LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    );
    scrollView.addView(container, containerParam);

    marginContainer = new LinearLayout(getContext());
    marginContainer.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams marginContainerParams = new LinearLayout.LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT
    );
    container.addView(marginContainer, marginContainerParams);

    // The title starts hidden and disabled; setTitle shows it only for a non-empty title, and it
    // stays disabled, so it cannot be edited.
    titleView = new LanmemexEditText(getContext());
    titleView.setVisibility(GONE);
    titleView.setEnabled(false);
    LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT
    );
    marginContainer.addView(titleView, titleViewParams);

    textView = new LanmemexEditText(getContext());
    // Relays the body editor's events straight to the host listener, checking for null on each
    // event.
    textView.setEditTextStatusListener(new LanmemexEditText.LanmemexEditTextStatusListener() {
      @Override
      public void onChangeText(String text) {
        if (onLanmemexViewStatusChangedListener != null) {
          onLanmemexViewStatusChangedListener.onChangeText(text);
        }
      }

      @Override
      public void onReachMaxLength(boolean reach) {
        if (onLanmemexViewStatusChangedListener != null) {
          onLanmemexViewStatusChangedListener.onReachMaxLength(reach);
        }
      }

      @Override
      public void onChangeUndoStatus(boolean canUndo, boolean canRedo) {
        if (onLanmemexViewStatusChangedListener != null) {
          onLanmemexViewStatusChangedListener.onChangeUndoStatus(canUndo, canRedo);
        }
      }
    });
    textView.setOnFocusChangeListener((v, hasFocus) -> {
      if (onLanmemexViewStatusChangedListener != null) {
        if (hasFocus) {
          onLanmemexViewStatusChangedListener.onFocus();
        } else {
          onLanmemexViewStatusChangedListener.onBlur();
        }
      }
    });
    LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT
    );
    marginContainer.addView(textView, textViewParams);
  }

  public void setTitle(String title) {
    titleView.setText(title);
    // TextUtils.isEmpty is true for both null and "", so either hides the title; GONE also removes
    // the space it took.
    titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
  }

  public void setTitleFontSize(int size) {
    titleView.setTextSize(size);
  }

  public void setTitleFontBold(boolean isBold) {
    titleView.setFontBold(isBold);
  }

  public void setTitleLineHeight(float height) {
    titleView.setMultipleLineHeight(height);
  }

  public void setTitleBottomSpace(int value) {
    // The cast holds because the title was added to the margin container with LinearLayout params.
    // The value is in dp, so 8 becomes 16 px at density 2.0.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
    layoutParams.setMargins(0, 0, 0, dpToPx(value));
    titleView.setLayoutParams(layoutParams);
  }

  public void setTitleColor(int color) {
    titleView.setTextColor(color);
  }

  public void setValue(String text) {
    // Throws if the editor returns null text. The equality check skips replacing the content when
    // the incoming value matches, so echoing the current text back does not rewrite it.
    String currentText = Objects.requireNonNull(textView.getText()).toString();
    if (!Objects.equals(text, currentText)) {
      textView.setText(text);
    }
  }

  public void setPlaceholder(String text) {
    textView.setHint(text);
  }

  public void setFontSize(int size) {
    textView.setTextSize(size);
  }

  public void setFontBold(boolean isBold) {
    textView.setFontBold(isBold);
  }

  /**
   * Italic is applied to both editors, unlike bold, size and line height, which each editor gets
   * from its own setter.
   */
  public void setFontItalic(boolean isItalic) {
    titleView.setFontItalic(isItalic);
    textView.setFontItalic(isItalic);
  }

  public void setLineHeight(float height) {
    textView.setMultipleLineHeight(height);
  }

  public void setLetterSpacing(float value) {
    titleView.setLetterSpacing(value);
    textView.setLetterSpacing(value);
  }

  public void setMaxLength(int value) {
    textView.setMaxLength(value);
  }

  public void setMinLines(int numbers) {
    textView.setMinLines(numbers);
  }

  public void setColor(int color) {
    textView.setTextColor(color);
  }

  public void setCursorColor(int color) {
  }

  public void setGridlinesColor(int color) {
    textView.setGridlinesColor(color);
  }

  public void setSensitiveWordsColor(int color) {
    titleView.setSensitiveWordsColor(color);
    textView.setSensitiveWordsColor(color);
  }

  public void setPlaceholderTextColor(int color) {
    titleView.setHintTextColor(color);
    textView.setHintTextColor(color);
  }

  public void setContentPadding(int left, int top, int right, int bottom) {
    // Padding is done as margins on the margin container, converted from dp: 16 at density 2.75
    // gives 44.5, which truncates to 44 px.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) marginContainer.getLayoutParams();
    layoutParams.setMargins(
      dpToPx(left),
      dpToPx(top),
      dpToPx(right),
      dpToPx(bottom)
    );
    marginContainer.setLayoutParams(layoutParams);
  }

  public void setSensitiveWords(ArrayList<String> words) {
    titleView.setSensitiveWords(words);
    textView.setSensitiveWords(words);
  }

  public void setOnLanmemexViewStatusChangedListener(OnLanmemexViewStatusChangedListener listener) {
    this.onLanmemexViewStatusChangedListener = listener;
  }

  public void resetText(String value) {
    // Records the new text's length as the mark index before the text is replaced; value must not
    // be null because length() is called on it.
    textView.setMarkMoveSelectionIndex(value.length());
    textView.setText(value);
  }

  public void undo() {
    textView.undo();
  }

  public void redo() {
    textView.redo();
  }

  public void scrollToTop() {
    // The Handler is bound to the calling thread's looper, so the scroll runs after work already
    // queued there, such as a pending layout.
    Handler handler = new Handler();
    handler.post(() -> scrollToOffset(0));
  }

  public void scrollToBottom(boolean isSmooth) {
    Handler handler = new Handler();
    handler.post(() -> {
      if (scrollView != null && container != null) {
        // The container's full measured height is used as the target; ScrollView clamps scroll
        // positions to its range, so this lands at the bottom. Math.max keeps the value from going
        // negative.
        int offsetY = Math.max(0, container.getMeasuredHeight());
        if (isSmooth) {
          scrollToOffset(offsetY);
        } else {
          scrollView.scrollTo(0, offsetY);
        }
      }
    });
  }

  public void focus() {
    textView.requestFocus();
  }

  public void blur() {
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Only hides the soft keyboard; focus is not cleared, so this call by itself does not trigger
    // onBlur.
    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
  }

  public void clearUndoHistory() {
    textView.clearHistory();
  }

  public void insertText(String text, boolean isMoveCursor) {
    Editable editable = textView.getText();
    if (editable != null) {
      if (isMoveCursor) {
        // The mark index is the current selection start plus one, whatever the inserted text's
        // length: with the cursor at 5 it is set to 6.
        textView.setMarkMoveSelectionIndex(textView.getSelectionStart() + 1);
      }
      // Inserts at the selection start, which is read again after the mark index is set; any
      // selected range is kept, not replaced.
      editable.insert(textView.getSelectionStart(), text);
    }
  }

  private void scrollToOffset(int offsetY) {
    // ObjectAnimator drives the scroll view's scrollY property through its setter, animating from
    // the current position to offsetY.
    ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", offsetY);
    // animation duration in milliseconds
    int duration = 250;
    animator.setDuration(duration);
    animator.start();
  }

  private int dpToPx(int dp) {
    float density = this.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at density
    // 1.5 is 4.5, plus 0.5 gives 5 px.
    return (int) (dp * density + 0.5F);
  }
}
