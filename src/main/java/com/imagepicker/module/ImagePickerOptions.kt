/*
 * Holds caller settings that decide whether and how picked images are cropped.
 */
package com.imagepicker.module

class ImagePickerOptions {
  var crop: Boolean? = null
  var cropCircleMask: Boolean? = null
  var aspectRatio: Double? = null // e.g. 16/9 or 1
}
