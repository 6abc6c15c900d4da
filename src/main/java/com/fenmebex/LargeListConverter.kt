/*
 * Converts React Native bridge maps and arrays into the list's data items, content inset, colors
 * and icons. Each converter reads only the keys that are present and leaves missing fields null.
 * Icons load asynchronously: each name is tried as a bundled drawable resource first, then through
 * Coil. A background thread waits on a latch for all four loads and then hands the shared
 * LargeListIcons to the completion callback.
 */
package com.fenmebex

import android.content.Context
import android.graphics.drawable.Drawable
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import com.fenmebex.view.LargeListColors
import com.fenmebex.view.LargeListContentInset
import com.fenmebex.view.LargeListDataItem
import com.fenmebex.view.LargeListDataItemAction
import com.fenmebex.view.LargeListIcons
import java.util.concurrent.CountDownLatch

object LargeListConverter {
  /**
   * A null array gives an empty array, and null or invalid entries are skipped, so the result can
   * be shorter than the input; for example, three maps where one lacks a name give two items.
   */
  fun convertToDataItems(array: ReadableArray?): Array<LargeListDataItem> {
    return array?.let {
      val list = mutableListOf<LargeListDataItem>()
      for (i in 0 until it.size()) {
        val item = convertToDataItem(it.getMap(i))
        if (item != null) {
          list.add(item)
        }
      }
      list.toTypedArray()
    } ?: arrayOf()
  }

  /**
   * Returns null for a null map, or when uuid or name is missing or empty; every other field stays
   * null when its key is absent.
   */
  private fun convertToDataItem(map: ReadableMap?): LargeListDataItem? {
    if (map == null) {
      return null
    }
    val item = LargeListDataItem(
      uuid = if (map.hasKey("uuid")) {
        map.getString("uuid")
      } else {
        null
      } ?: "",
      name = if (map.hasKey("name")) {
        map.getString("name")
      } else {
        null
      } ?: "",
      message = if (map.hasKey("message")) {
        map.getString("message")
      } else {
        null
      },
      section = if (map.hasKey("section")) {
        map.getBoolean("section")
      } else {
        null
      },
      unfold = if (map.hasKey("unfold")) {
        map.getBoolean("unfold")
      } else {
        null
      },
      action = if (map.hasKey("action")) {
        LargeListDataItemAction.fromInt(map.getInt("action"))
      } else {
        null
      },
      selected = if (map.hasKey("selected")) {
        map.getBoolean("selected")
      } else {
        null
      }
    )
    // Missing uuid and name keys were turned into "" above, so this one check rejects both absent
    // and empty values.
    if (item.uuid.isEmpty() || item.name.isEmpty()) {
      return null
    }
    return item
  }

  /**
   * The bridge delivers numbers as doubles, which are narrowed to Float; an absent edge stays null
   * rather than becoming zero.
   */
  fun convertToContentInset(map: ReadableMap?): LargeListContentInset? {
    if (map == null) {
      return null
    }
    return LargeListContentInset(
      top = if (map.hasKey("top")) {
        map.getDouble("top").toFloat()
      } else {
        null
      },
      left = if (map.hasKey("left")) {
        map.getDouble("left").toFloat()
      } else {
        null
      },
      bottom = if (map.hasKey("bottom")) {
        map.getDouble("bottom").toFloat()
      } else {
        null
      },
      right = if (map.hasKey("right")) {
        map.getDouble("right").toFloat()
      } else {
        null
      },
    )
  }

  /**
   * The colors stay as the strings sent from JavaScript and are not parsed here.
   */
  fun convertToColors(map: ReadableMap?): LargeListColors? {
    if (map == null) {
      return null
    }
    return LargeListColors(
      background = if (map.hasKey("background")) {
        map.getString("background")
      } else {
        null
      },
      icon = if (map.hasKey("icon")) {
        map.getString("icon")
      } else {
        null
      },
      text = if (map.hasKey("text")) {
        map.getString("text")
      } else {
        null
      },
      textGray = if (map.hasKey("textGray")) {
        map.getString("textGray")
      } else {
        null
      },
      line = if (map.hasKey("line")) {
        map.getString("line")
      } else {
        null
      },
      shadow = if (map.hasKey("shadow")) {
        map.getString("shadow")
      } else {
        null
      },
    )
  }

  /**
   * completion is never called when the map is null or all four names are absent; otherwise it
   * runs once, on a newly started thread.
   */
  fun convertToIcons(
    context: Context,
    map: ReadableMap?,
    completion: ((icons: LargeListIcons) -> Unit),
  ) {
    if (map == null) {
      return
    }
    val down: String? = if (map.hasKey("down")) {
      map.getString("down")
    } else {
      null
    }
    val right: String? = if (map.hasKey("right")) {
      map.getString("right")
    } else {
      null
    }
    val more: String? = if (map.hasKey("more")) {
      map.getString("more")
    } else {
      null
    }
    val menu: String? = if (map.hasKey("menu")) {
      map.getString("menu")
    } else {
      null
    }
    if (down == null && right == null && more == null && menu == null) {
      return
    }

    // One count per icon; completion runs once all four loads have finished
    val latch = CountDownLatch(4)
    val icons = LargeListIcons()

    // On a found resource the latch counts down at once, and for a Coil request it counts down on
    // success or error. Each callback writes into icons before its countdown, so the waiting
    // thread sees those writes once await returns.
    fun loadImage(resourceName: String?, callback: (Drawable) -> Unit) {
      val resourceDrawable = ResourceDrawableIdHelper.instance.getResourceDrawable(context, resourceName)
      if (resourceDrawable != null) {
        callback(resourceDrawable)
        latch.countDown()
      } else {
        // allowHardware(false) stops Coil from returning hardware-backed bitmaps, which cannot be
        // read back as pixels.
        val request = ImageRequest.Builder(context)
          .allowHardware(false)
          .data(resourceName)
          .target(
            onError = {
              latch.countDown()
            },
            onSuccess = { result ->
              callback(result.asDrawable(context.resources))
              latch.countDown()
            },
          )
          .build()
        SingletonImageLoader.get(context).enqueue(request)
      }
    }

    // All four loads run even when some names are null, matching the latch count of four; a failed
    // load leaves that icon unset.
    loadImage(down) { drawable ->
      icons.down = drawable
    }
    loadImage(right) { drawable ->
      icons.right = drawable
    }
    loadImage(more) { drawable ->
      icons.more = drawable
    }
    loadImage(menu) { drawable ->
      icons.menu = drawable
    }

    // latch.await blocks, so the wait happens on this separate thread instead of the caller's.
    Thread {
      latch.await()
      completion(icons)
    }.start()
  }
}
