// Stand-in for React Native's BaseViewManagerInterface (host stand-in; see README).
package com.facebook.react.uimanager;

import android.view.View;

public interface BaseViewManagerInterface<T extends View> {}
