// Stand-in for React Native's DefaultReactActivityDelegate (host stand-in; see README).
package com.facebook.react.defaults

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

open class DefaultReactActivityDelegate(activity: ReactActivity, mainComponentName: String, val fabricEnabled: Boolean = false) :
  ReactActivityDelegate(activity, mainComponentName)
