/*
 * Measures the soft keyboard height with an invisible popup window, zero pixels wide and full
 * height, that resizes along with the input method. Each global layout of its content view reads
 * the visible display frame. It keeps the largest frame bottom seen so far and passes the gap
 * below that maximum to the listener.
 */
package com.dorridor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class KeyboardHeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

  public interface KeyboardListener {
    void onHeightChanged(int keyboardHeight);
  }

  private final View rootView;
  private int maxHeight;
  private final KeyboardListener mListener;

  public KeyboardHeightProvider(Activity activity, KeyboardListener listener) {
    super(activity);
    this.mListener = listener;
    rootView = new View(activity);
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    setContentView(rootView);
    // ADJUST_RESIZE makes the popup shrink when the keyboard opens, so the visible frame moves and
    // a layout pass fires.
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    setWidth(0);
    setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    final View decorView = activity.getWindow().getDecorView();
    // Showing is posted to the decor view's queue, so the popup opens after the activity window
    // has been laid out.
    decorView.post(() -> KeyboardHeightProvider.this.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0));
  }

  @Override
  public void onGlobalLayout() {
    Rect rect = new Rect();
    rootView.getWindowVisibleDisplayFrame(rect);
    // For example, bottom 2000 with no keyboard, then 1200 with it open, reports 800. If the
    // keyboard is already open at the first layout, it reports 0 until a larger bottom is seen.
    maxHeight = Math.max(rect.bottom, maxHeight);
    if (null != mListener) {
      mListener.onHeightChanged(maxHeight - rect.bottom);
    }
  }

}
