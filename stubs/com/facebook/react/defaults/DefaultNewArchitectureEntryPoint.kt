// Stand-in for React Native's DefaultNewArchitectureEntryPoint (host stand-in; see README).
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
  val fabricEnabled = false
}
