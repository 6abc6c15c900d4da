/*
 * Checks the capture command of ViewShot. A 40 by 30 red view with a blue child and a zero-size
 * child is measured and laid out by hand, then captured. The single onViewShotCapture event must
 * name a PNG in the cache dir whose bytes equal the event's base64 and whose size is the view's.
 */
package com.melrano

import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.FrameLayout
import co.obreno.app.TestApp
import com.facebook.react.bridge.ReadableArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViewShotTest {
  @Test
  fun captureWritesLaidOutViewAsPngAndSendsItsBytes() {
    val activity = TestApp.launch()
    val shot = TestApp.view<ViewShot>(activity, "ViewShot")
    shot.setBackgroundColor(Color.RED)
    shot.addView(View(activity).apply { setBackgroundColor(Color.BLUE) }, FrameLayout.LayoutParams(10, 10))
    shot.addView(View(activity), FrameLayout.LayoutParams(0, 0))
    // Capture draws the laid-out view, so measure and layout must come first for the PNG to be 40
    // by 30.
    shot.measure(makeMeasureSpec(40, EXACTLY), makeMeasureSpec(30, EXACTLY))
    shot.layout(0, 0, 40, 30)
    TestApp.manager<ViewShot>(activity, "ViewShot").receiveCommand(shot, "capture", TestApp.js(listOf<Any>()) as ReadableArray)
    val data = TestApp.events(activity).single { it.name == "onViewShotCapture" && it.viewTag == shot.id }.data!!
    val file = File(data.getString("url")!!)
    assertEquals(activity.cacheDir.path, file.parent)
    assertArrayEquals(file.readBytes(), Base64.decode(data.getString("base64"), Base64.DEFAULT))
    val png = BitmapFactory.decodeFile(file.path)
    assertEquals(listOf(40, 30), listOf(png.width, png.height))
  }
}
