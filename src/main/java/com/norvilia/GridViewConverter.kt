/*
 * Turns React Native bridge arrays and maps into the grid view's model objects, and loads images
 * for it. Each converter reads optional keys, falls back to empty strings, nulls or zero, and
 * scales dp values to pixels. Converters whose result has required fields return null when those
 * fields are empty, and the list converter then drops that entry. convertToImage resolves an image
 * through a local drawable or a Coil request. A CountDownLatch connects the two, so the completion
 * runs on a separate thread once loading ends.
 */
package com.norvilia

import android.content.Context
import coil3.Image
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.blankj.utilcode.util.ConvertUtils
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import com.norvilia.view.GridViewBoxShadow
import com.norvilia.view.GridViewColors
import com.norvilia.view.GridViewContentInset
import com.norvilia.view.GridViewDataItem
import com.norvilia.view.GridViewHeaderInfo
import com.norvilia.view.GridViewItemSize
import java.util.concurrent.CountDownLatch

object GridViewConverter {
    /**
     * A null array gives an empty result, and invalid entries are skipped, so the output can be
     * shorter than the input.
     */
    fun convertToDataItems(array: ReadableArray?): Array<GridViewDataItem> {
        if (array == null) return arrayOf()
        val result = mutableListOf<GridViewDataItem>()
        for (i in 0 until array.size()) {
            convertToDataItem(array.getMap(i))?.let { result.add(it) }
        }
        return result.toTypedArray()
    }

    private fun convertToDataItem(map: ReadableMap?): GridViewDataItem? {
        if (map == null) return null
        // A missing key and a null value both become "", which then fails the check below.
        val uuid = if (map.hasKey("uuid")) map.getString("uuid") ?: "" else ""
        val name = if (map.hasKey("name")) map.getString("name") ?: "" else ""
        val url = if (map.hasKey("url")) map.getString("url") else null
        val item = GridViewDataItem(uuid, name, url)
        // Only uuid and name are required; url may stay null.
        if (item.uuid.isNotEmpty() && item.name.isNotEmpty()) {
            return item
        } else {
            return null
        }
    }

    fun convertToContentInset(map: ReadableMap?): GridViewContentInset {
        // Each side is scaled from dp to a whole pixel count, so at density 2.0 a top of 16
        // becomes 32.0F. A missing key or a null map gives 0.
        val top = if (map != null && map.hasKey("top")) ConvertUtils.dp2px(map.getDouble("top").toFloat()).toFloat() else 0.0F
        val left = if (map != null && map.hasKey("left")) ConvertUtils.dp2px(map.getDouble("left").toFloat()).toFloat() else 0.0F
        val bottom = if (map != null && map.hasKey("bottom")) ConvertUtils.dp2px(map.getDouble("bottom").toFloat()).toFloat() else 0.0F
        val right = if (map != null && map.hasKey("right")) ConvertUtils.dp2px(map.getDouble("right").toFloat()).toFloat() else 0.0F
        return GridViewContentInset(top, left, bottom, right)
    }

    /**
     * Width and height follow the same dp-to-pixel scaling, and each defaults to 0 when absent.
     */
    fun convertToItemSize(map: ReadableMap?): GridViewItemSize {
        val width = if (map != null && map.hasKey("width")) ConvertUtils.dp2px(map.getDouble("width").toFloat()).toFloat() else 0.0F
        val height = if (map != null && map.hasKey("height")) ConvertUtils.dp2px(map.getDouble("height").toFloat()).toFloat() else 0.0F
        return GridViewItemSize(width, height)
    }

    /**
     * The shadow is dropped when its color is missing or empty, even if offsets, radius or spread
     * are given.
     */
    private fun convertToBoxShadow(map: ReadableMap?): GridViewBoxShadow? {
        if (map == null) return null
        val offsetX = if (map.hasKey("offsetX")) ConvertUtils.dp2px(map.getDouble("offsetX").toFloat()).toFloat() else 0.0F
        val offsetY = if (map.hasKey("offsetY")) ConvertUtils.dp2px(map.getDouble("offsetY").toFloat()).toFloat() else 0.0F
        val radius = if (map.hasKey("radius")) ConvertUtils.dp2px(map.getDouble("radius").toFloat()).toFloat() else 0.0F
        val spread = if (map.hasKey("spread")) ConvertUtils.dp2px(map.getDouble("spread").toFloat()).toFloat() else 0.0F
        val color = if (map.hasKey("color")) map.getString("color") ?: "" else ""
        val value = GridViewBoxShadow(offsetX, offsetY, radius, spread, color)
        if (value.color.isNotEmpty()) {
            return value
        } else {
            return null
        }
    }

    /**
     * Each colour stays null when its key is absent, and each shadow can also be null after
     * validation by convertToBoxShadow.
     */
    fun convertToColors(map: ReadableMap?): GridViewColors? {
        if (map == null) return null
        return GridViewColors(
            text = if (map.hasKey("text")) map.getString("text") else null,
            textGray = if (map.hasKey("textGray")) map.getString("textGray") else null,
            background = if (map.hasKey("background")) map.getString("background") else null,
            buttonBackground = if (map.hasKey("buttonBackground")) map.getString("buttonBackground") else null,
            buttonText = if (map.hasKey("buttonText")) map.getString("buttonText") else null,
            shadow = if (map.hasKey("shadow")) convertToBoxShadow(map.getMap("shadow")) else null,
            shadow2 = if (map.hasKey("shadow2")) convertToBoxShadow(map.getMap("shadow2")) else null
        )
    }

    /**
     * Returns null unless uuid, name, brief, message and buttonText are all non-empty. url and
     * contentInset are optional, and height defaults to 0.
     */
    fun convertToHeaderInfo(map: ReadableMap?): GridViewHeaderInfo? {
        if (map == null) return null
        val uuid = if (map.hasKey("uuid")) map.getString("uuid") ?: "" else ""
        val name = if (map.hasKey("name")) map.getString("name") ?: "" else ""
        val url = if (map.hasKey("url")) map.getString("url") else null
        val brief = if (map.hasKey("brief")) map.getString("brief") ?: "" else ""
        val message = if (map.hasKey("message")) map.getString("message") ?: "" else ""
        val buttonText = if (map.hasKey("buttonText")) map.getString("buttonText") ?: "" else ""
        val height = if (map.hasKey("height")) ConvertUtils.dp2px(map.getDouble("height").toFloat()).toFloat() else 0.0F
        val contentInset = if (map.hasKey("contentInset")) convertToContentInset(map.getMap("contentInset")) else null
        val value = GridViewHeaderInfo(uuid, name, url, brief, message, height, buttonText, contentInset)
        if (
            value.uuid.isNotEmpty() &&
            value.name.isNotEmpty() &&
            value.brief.isNotEmpty() &&
            value.message.isNotEmpty() &&
            value.buttonText.isNotEmpty()
        ) {
            return value
        } else {
            return null
        }
    }

    /**
     * A null image returns without ever calling completion. On a load error the latch is still
     * released, so completion receives null. The completion always runs on the new thread, not the
     * caller's thread.
     */
    fun convertToImage(context: Context, image: String?, completion: (Image?) -> Unit) {
        if (image == null) return
        val latch = CountDownLatch(1)
        // Written by the load callback before countDown, so the waiting thread reads it only after
        // it is set.
        var value: Image? = null
        loadImage(context, latch, image) {
            value = it
        }
        // Waits off the calling thread until the image has been loaded
        Thread {
            latch.await()
            completion(value)
        }.start()
    }

    /**
     * The source is first tried as a drawable resource name. If that resolves, the callback and
     * countDown happen synchronously, before convertToImage starts its waiting thread.
     */
    private fun loadImage(context: Context, latch: CountDownLatch, source: String, callback: (Image) -> Unit) {
        val resourceDrawable = ResourceDrawableIdHelper.instance.getResourceDrawable(context, source)
        if (resourceDrawable != null) {
            callback(resourceDrawable.asImage())
            latch.countDown()
            return
        }

        val request = ImageRequest.Builder(context)
            .allowHardware(false)
            .data(source)
            .target(
                onStart = { },
                onSuccess = {
                    callback(it)
                    latch.countDown()
                },
                onError = { latch.countDown() }
            )
            .build()
        // Enqueueing is asynchronous, so the latch is the only thing that tells convertToImage
        // when loading has finished.
        SingletonImageLoader.get(context).enqueue(request)
    }
}
