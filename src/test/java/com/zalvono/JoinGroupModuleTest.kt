/*
 * Checks that joinQQGroup starts an ACTION_VIEW intent on the mqqopensdkapi scheme, with the key
 * URL-encoded at the end, and returns true, but returns false once no activity can take the
 * intent.
 */
package com.zalvono

import android.content.Intent
import co.obreno.app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JoinGroupModuleTest {
  @Test
  fun joinQQGroupOpensLinkOrAnswersFalse() {
    val join = TestApp.module<JoinGroupModule>(TestApp.launch(), "JoinGroup")
    val app = shadowOf(RuntimeEnvironment.getApplication())
    assertTrue(join.joinQQGroup("123", "k42"))
    val intent = app.nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertEquals("mqqopensdkapi", intent.data!!.scheme)
    assertTrue(intent.dataString!!.endsWith("%26k%3Dk42"))
    // With activity checking on, Robolectric refuses an intent that nothing resolves, so the
    // second call is expected to answer false.
    app.checkActivities(true)
    assertFalse(join.joinQQGroup("123", "k42"))
  }
}
