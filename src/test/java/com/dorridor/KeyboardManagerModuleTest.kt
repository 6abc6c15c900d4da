/*
 * Exercises KeyboardManagerModule's IME tracking by feeding window-insets animation callbacks
 * straight to the decor view. With an observer added, isVisible follows the reported IME
 * visibility. dismiss resolves at once when the keyboard is hidden or still animating, and
 * otherwise after it hides or after a delay.
 */
package com.dorridor

import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import co.obreno.app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KeyboardManagerModuleTest {
  private fun animate(decor: View, ime: Boolean) {
    // The progress call carries the new IME visibility, and the end call finishes a 200 ms IME
    // animation, both dispatched through the decor view.
    decor.dispatchWindowInsetsAnimationProgress(WindowInsets.Builder().setVisible(WindowInsets.Type.ime(), ime).build(), emptyList())
    decor.dispatchWindowInsetsAnimationEnd(WindowInsetsAnimation(WindowInsets.Type.ime(), null, 200))
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

  @Test
  fun observerTracksImeAndDismissResolves() {
    val activity = TestApp.launch()
    val keyboard = TestApp.module<KeyboardManagerModule>(activity, "KeyboardManager")
    val decor = activity.window.decorView
    val promise = TestApp.TestPromise()
    keyboard.dismiss(promise)
    assertEquals(listOf(null), promise.values)

    keyboard.addObserver()
    animate(decor, true)
    assertTrue(keyboard.isVisible)
    val hiding = TestApp.TestPromise()
    keyboard.dismiss(hiding)
    assertTrue(hiding.values.isEmpty())
    animate(decor, false)
    assertFalse(keyboard.isVisible)
    idle()
    assertEquals(listOf(null), hiding.values)

    // Here the keyboard never hides, yet the promise still resolves once the main looper has
    // advanced 500 ms.
    animate(decor, true)
    val late = TestApp.TestPromise()
    keyboard.dismiss(late)
    assertTrue(late.values.isEmpty())
    idle()
    assertEquals(listOf(null), late.values)

    // A progress call without an end leaves the animation running, and dismiss then resolves
    // immediately.
    decor.dispatchWindowInsetsAnimationProgress(WindowInsets.Builder().setVisible(WindowInsets.Type.ime(), true).build(), emptyList())
    val animating = TestApp.TestPromise()
    keyboard.dismiss(animating)
    assertEquals(listOf(null), animating.values)

    // After removeObserver the hide is no longer seen, so isVisible keeps its last value.
    keyboard.removeObserver()
    animate(decor, false)
    assertTrue(keyboard.isVisible)
  }
}
