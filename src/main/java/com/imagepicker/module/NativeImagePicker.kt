/*
 * Opens a single-image gallery picker on the activity's UI thread and can send the pick through a
 * UCrop crop screen set up from the options. It reports the chosen file's path, or null when
 * nothing was picked or the user cancelled, through the completion callback.
 */
package com.imagepicker.module

import android.app.Activity
import android.graphics.Color
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop

class NativeImagePicker {
  
  fun openPicker(activity: Activity, options: ImagePickerOptions?, completion: (ImagePickerResult?) -> Unit) {
    activity.runOnUiThread {
      val selector = PictureSelector.create(activity)
        .openGallery(SelectMimeType.ofImage())
        .setSelectionMode(SelectModeConfig.SINGLE)
        .setImageEngine(GlideEngine.createGlideEngine())
      // The crop engine is installed only when crop is exactly true; null or false skips cropping,
      // so the original image is returned.
      if (options?.crop == true) {
        selector.setCropEngine { fragment, srcUri, destUri, dataSource, requestCode ->
          val uCrop = UCrop.of(srcUri, destUri, dataSource)
          val config = UCrop.Options().apply {
            // The toolbar and status bar share one dark colour, with white widgets on top.
            val toolBarColor = Color.parseColor("#393a3e")
            setToolbarColor(toolBarColor)
            setStatusBarColor(toolBarColor)
            setToolbarWidgetColor(Color.WHITE)
            if (options.cropCircleMask == true) {
              setCircleDimmedLayer(true)        // show circular overlay
              setShowCropGrid(false)            // hide grid lines
              setShowCropFrame(false)           // hide rectangular frame
            }
          }
          uCrop.withOptions(config)
          // The ratio is passed as width over a height of 1, so 1.5 gives a 1.5:1 crop box.
          options.aspectRatio?.let { uCrop.withAspectRatio(it.toFloat(), 1f) }
          // This runs after the ratio line, so a circle mask always forces 1:1 and replaces any
          // given ratio.
          if (options.cropCircleMask == true) { uCrop.withAspectRatio(1f, 1f) }
          uCrop.start(fragment.requireContext(), fragment, requestCode)
        }
      }
      selector.forResult(object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
          // Only the first item is used, and a null or empty list is reported as null.
          val media = result?.firstOrNull()
          if (media != null) {
            // The cropped path comes before the original; if both are null, the path is an empty
            // string.
            completion.invoke(ImagePickerResult().apply { path = media.cutPath ?: media.realPath ?: "" })
          } else {
            completion.invoke(null)
          }
        }

        override fun onCancel() {
          // A cancel is reported as null, the same as an empty result, so the caller cannot tell
          // the two apart.
          completion.invoke(null)
        }
      })
    }
  }
}
