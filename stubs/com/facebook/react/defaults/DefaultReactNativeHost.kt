// Stand-in for React Native's DefaultReactNativeHost (host stand-in; see README).
package com.facebook.react.defaults

import android.app.Application
import com.facebook.react.ReactNativeHost

abstract class DefaultReactNativeHost protected constructor(application: Application) : ReactNativeHost(application)
