/*
 * Carries the picked image's file path back to the caller.
 */
package com.imagepicker.module

class ImagePickerResult {
  var path: String = ""
}
