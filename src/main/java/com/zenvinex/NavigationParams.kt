/*
 * Shared mutable screen name, defaulting to App, read by AppShellActivity.
 */
package com.zenvinex

object NavigationParams {
  var componentName: String = "App"
}
