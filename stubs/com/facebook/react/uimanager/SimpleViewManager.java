// Stand-in for React Native's SimpleViewManager (host stand-in; see README).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends BaseViewManager<T, LayoutShadowNode> {}
