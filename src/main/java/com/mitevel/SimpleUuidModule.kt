/*
 * Exposes a native module named SimpleUuid whose v4 call returns a random UUID string made by
 * java.util.UUID.
 */
package com.mitevel

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import java.util.UUID

@ReactModule(name = SimpleUuidModule.NAME)
class SimpleUuidModule(reactContext: ReactApplicationContext) : NativeSimpleUuidSpec(reactContext) {

  override fun getName(): String {
    return NAME
  }

  /**
   * Returns the standard 36-character hyphenated form.
   */
  override fun v4(): String {
    return UUID.randomUUID().toString()
  }

  companion object {
    const val NAME = "SimpleUuid"
  }
}
