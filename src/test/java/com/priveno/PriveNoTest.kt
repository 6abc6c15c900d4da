package com.priveno

import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import co.obreno.app.TestApp
import com.priveno.view.PriveNo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PriveNoTest {
  private fun until(cond: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000
    while (!cond() && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
  }

  @Test
  fun explore() {
    val activity = TestApp.launch()
    val file = File(activity.cacheDir, "x.png")
    file.outputStream().use { Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    org.robolectric.shadows.ShadowLog.stream = System.out
    coil3.SingletonImageLoader.setUnsafe(coil3.ImageLoader.Builder(activity).logger(coil3.util.DebugLogger()).build())
    for (uri in listOf("role", file.path, "missing")) {
      val view = TestApp.view<PriveNo>(activity, "PriveNo", mapOf("source" to mapOf("uri" to uri), "placeholder" to "role"))
      activity.addContentView(view, ViewGroup.LayoutParams(40, 40))
      until { false }
      val d = view.drawable
      println("$uri -> $d ${d?.intrinsicWidth}x${d?.intrinsicHeight} ${(d as? coil3.transition.CrossfadeDrawable)?.let { "${it.start} ${it.end}" }}")
    }
  }
}
