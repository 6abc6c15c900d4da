// Stand-in for React Native's ReactApplication (host stand-in; see README).
package com.facebook.react

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
}
