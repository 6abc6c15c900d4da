/*
 * Checks the PriveNo image view, which loads through coil. The source can be a drawable name or a
 * file path, a placeholder shows when loading fails, a corner radius can be set, and presses are
 * sent when the view is clickable. Views are added to the activity at 40 by 40, and loads are
 * awaited by polling the looper for up to ten seconds. The image size is read from the finished
 * drawable. The loader is set as the singleton before any view is shown, so every load goes
 * through it.
 */
package com.priveno

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import co.obreno.app.MainActivity
import co.obreno.app.TestApp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.imageDecoderEnabled
import coil3.intercept.Interceptor
import coil3.request.ErrorResult
import coil3.result
import coil3.transition.CrossfadeDrawable
import com.priveno.view.PriveNo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class PriveNoTest {
  private val activity: MainActivity = TestApp.launch()

  init {
    // Robolectric's ImageDecoder can't open files on SDK 35: decode them with BitmapFactory.
    @OptIn(DelicateCoilApi::class)
    SingletonImageLoader.setUnsafe(ImageLoader.Builder(activity).imageDecoderEnabled(false).build())
  }

  private fun show(props: Map<String, Any?>) = TestApp.view<PriveNo>(activity, "PriveNo", props)
    .also { activity.addContentView(it, ViewGroup.LayoutParams(40, 40)) }

  // coil loads on background coroutines and sets the image on the main looper
  private fun until(done: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000
    while (!done() && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
  }

  /**
   * A CrossfadeDrawable is unwrapped to its end drawable, so the size is that of the loaded image
   * and not of the fade.
   */
  private fun size(view: PriveNo) = ((view.drawable as? CrossfadeDrawable)?.end ?: view.drawable)?.let { listOf(it.intrinsicWidth, it.intrinsicHeight) }

  private fun tap(view: PriveNo): Int {
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
    shadowOf(Looper.getMainLooper()).idle()
    // Counts presses from this view only, after the posted click has run.
    return TestApp.events(activity).count { it.name == "onPriveNoPress" && it.viewTag == view.id }
  }

  @Test
  fun drawableNameLoadsAndClickSendsPress() {
    val view = show(mapOf("source" to mapOf("uri" to "role"), "clickable" to true))
    until { size(view) != null }
    assertEquals(listOf(20, 20), size(view))
    assertEquals(1, tap(view))
  }

  @Test
  fun fileLoadsRoundedAndPlaceholderShowsOnErrorAndUnclickableIgnoresTaps() {
    val file = File(activity.cacheDir, "seven.png")
    file.outputStream().use { Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val loaded = show(mapOf("source" to mapOf("uri" to file.path), "placeholder" to "role", "cornerRadius" to 8))
    until { size(loaded) == listOf(7, 5) }
    assertEquals(listOf(7, 5), size(loaded))
    // A corner radius of 8 at xhdpi density 2 gives 16 px.
    assertEquals(16f, loaded.shapeAppearanceModel.topLeftCornerSize.getCornerSize(RectF()))
    val failed = show(mapOf("source" to mapOf("uri" to "$file.gone"), "placeholder" to "role", "clickable" to false))
    // A path that does not exist fails to load, so the wait ends only once the result is an error
    // and the placeholder is showing.
    until { failed.result is ErrorResult && size(failed) != null }
    assertEquals(listOf(20, 20), size(failed))
    assertEquals(0, tap(failed))
  }

  @Test
  fun placeholderThatFailsStillReloadsSource() {
    val sourceLoads = AtomicInteger()
    @OptIn(DelicateCoilApi::class)
    SingletonImageLoader.setUnsafe(ImageLoader.Builder(activity).imageDecoderEnabled(false).components {
      add(object : Interceptor {
        // Every request other than the placeholder uri is counted as a source load.
        override suspend fun intercept(chain: Interceptor.Chain) = chain.proceed().also { if (chain.request.data != "bad://x") sourceLoads.incrementAndGet() }
      })
    }.build())
    show(mapOf("source" to mapOf("uri" to "role"), "placeholder" to "bad://x"))
    // The source is expected to be requested twice, and the test waits until the count reaches 2.
    until { sourceLoads.get() == 2 }
    assertEquals(2, sourceLoads.get())
  }
}
