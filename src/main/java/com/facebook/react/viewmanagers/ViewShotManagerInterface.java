/*
 * Declares the one command, capture, that a manager of views of type T must handle.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface ViewShotManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void capture(T view);
}
