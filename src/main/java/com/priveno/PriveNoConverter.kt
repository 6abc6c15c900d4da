/*
 * Resolves an image reference to a Coil Image and delivers it asynchronously: loadImage tries a
 * bundled drawable by that name, else enqueues a remote request, and convertToImage waits on a
 * one-count latch on a new thread before calling the completion.
 */
package com.priveno

import android.content.Context
import coil3.Image
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import java.util.concurrent.CountDownLatch

object PriveNoConverter  {
    /**
     * Loads the image and hands it to [completion] from a background thread once it is ready.
     */
    fun convertToImage(context: Context, image: String?, completion: (image: Image?) -> Unit) {
        // With a null reference the completion is never called.
        if (image == null) {
            return
        }
        val latch = CountDownLatch(1)

        var result: Image? = null
        loadImage(context, latch, image) {
            result = it
        }
        Thread {
            // The latch's countDown happens-before this await returns, so the write to result is
            // visible here; if the load fails it stays null.
            latch.await()
            completion(result)
        }.start()
    }
    private fun loadImage(context: Context, latch: CountDownLatch, image: String?, callback: (Image?) -> Unit) {
        val drawable = ResourceDrawableIdHelper.instance.getResourceDrawable(context, image)
        if (drawable != null) { // local image
            callback(drawable.asImage())
            latch.countDown()
            return
        }

        // remote image
        val request = ImageRequest.Builder(context).allowHardware(false).data(image).target(onError = { latch.countDown() }) {
            callback(it)
            latch.countDown()
        }.build()

        val loader = SingletonImageLoader.get(context)
        loader.enqueue(request)
    }
}
