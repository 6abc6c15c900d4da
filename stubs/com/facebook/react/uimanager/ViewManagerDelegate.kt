// Stand-in for React Native's ViewManagerDelegate (host stand-in; see README).
package com.facebook.react.uimanager

import android.view.View
import com.facebook.react.bridge.ReadableArray

interface ViewManagerDelegate<out T : View?> {
  fun setProperty(view: @UnsafeVariance T, propName: String, value: Any?)

  fun receiveCommand(view: @UnsafeVariance T, commandName: String, args: ReadableArray?)
}
