/*
 * Checks that SimpleUuid's v4 returns strings that parse as version 4 UUIDs and that two calls
 * give different values.
 */
package com.mitevel

import co.obreno.app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SimpleUuidModuleTest {
  @Test
  fun v4GivesNewVersion4Uuids() {
    val uuid = TestApp.module<SimpleUuidModule>(TestApp.launch(), "SimpleUuid")
    val a = uuid.v4()
    assertEquals(4, UUID.fromString(a).version())
    assertNotEquals(a, uuid.v4())
  }
}
