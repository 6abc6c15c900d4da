/*
 * Declares the one command the ViewShot delegate calls on its manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

public interface ViewShotViewManagerInterface<T extends View> {
  void capture(T view, @Nullable String type);
}
