/*
 * Empty interface, so a menu view manager can satisfy the delegate's type bound.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface MenuViewManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
}
