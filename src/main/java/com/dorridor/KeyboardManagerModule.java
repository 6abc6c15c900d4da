/*
 * A React Native module that tracks whether the keyboard is visible and hides it on request. On
 * SDKs below R, addObserver uses a KeyboardHeightProvider popup. On newer SDKs it uses a
 * window-insets animation callback on the decor view. Both paths set isKeyboardVisible, which
 * isVisible reads. dismiss hides the keyboard and stores its promise, which dismissCompleted
 * resolves from either the animation's end or a timer.
 */
package com.dorridor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;

import java.util.List;

@ReactModule(name = KeyboardManagerModule.NAME)
public class KeyboardManagerModule extends NativeKeyboardManagerSpec {
  public static final String NAME = "KeyboardManager";

  private boolean isKeyboardVisible = false;
  private boolean isAnimating = false;
  private Promise mPromise;
  private KeyboardHeightProvider keyboardHeightProvider;

  public KeyboardManagerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public void addObserver() {
    View decorView = getDecorView();
    if (decorView != null) {
      if (isAndroid10()) {
        // Tears down any earlier popup first, so repeated calls never leave two popups running.
        removeObserver();
        keyboardHeightProvider = new KeyboardHeightProvider(getCurrentActivity(), (height) -> {
          isKeyboardVisible = height > 0;
        });
      } else {
        ViewCompat.setWindowInsetsAnimationCallback(decorView, new WindowInsetsAnimationCompat.Callback(
          WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
          @Override
          public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> list) {
            // Stays true from the first progress frame until onEnd runs.
            isAnimating = true;
            isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
            return insets;
          }

          @Override
          public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
            isAnimating = false;
            // A pending dismiss is resolved only when the animation ends with the keyboard hidden.
            if (!isKeyboardVisible) {
              dismissCompleted();
            }
            super.onEnd(animation);
          }
        });
      }
    }
  }

  @Override
  public void removeObserver() {
    if (keyboardHeightProvider != null) {
      keyboardHeightProvider.dismiss();
      keyboardHeightProvider = null;
    }
    View decorView = getDecorView();
    if (decorView != null && !isAndroid10()) {
      ViewCompat.setWindowInsetsAnimationCallback(decorView, null);
    }
  }

  @Override
  public boolean isVisible() {
    return isKeyboardVisible;
  }

  @Override
  public void dismiss(Promise promise) {
    // While a keyboard animation is in progress, the promise resolves at once and the keyboard is
    // not hidden.
    if (isAnimating) {
      promise.resolve(null);
      return;
    }

    View decorView = getDecorView();
    if (isKeyboardVisible && decorView != null) {
      mPromise = promise;
      InputMethodManager imm = (InputMethodManager) decorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
      // Timed fallback of 350 ms below R, where no animation callback exists, and 500 ms
      // otherwise.
      new Handler().postDelayed(this::dismissCompleted, isAndroid10() ? 350 : 500);
    } else {
      promise.resolve(null);
    }
  }

  private static boolean isAndroid10() {
    // True for SDK levels below 30 (R).
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
  }

  private View getDecorView() {
    // Returns null when there is no current activity; every caller checks for that.
    if (getCurrentActivity() == null) return null;
    return getCurrentActivity().getWindow().getDecorView();
  }

  private void dismissCompleted() {
    if (mPromise != null) {
      mPromise.resolve(null);
    }
    // Clearing the promise makes the later of the two completion paths, animation end or timer, a
    // no-op.
    mPromise = null;
  }

  @Override
  public String getName() {
    return NAME;
  }
}
