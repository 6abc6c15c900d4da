/*
 * Tests exportFile, which asks the user for a target through ACTION_CREATE_DOCUMENT, copies the
 * file there and resolves its promise with true or false. A content uri is backed by an in-memory
 * stream, so the written bytes can be read back. answer feeds a result to the started activity
 * request.
 */
package com.prilaria

import android.app.Activity
import android.content.Intent
import android.net.Uri
import co.obreno.app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentModuleTest {
  private val activity = TestApp.launch()
  private val document = TestApp.module<DocumentModule>(activity, "Document")
  private val uri = Uri.parse("content://docs/document/7")
  private val out = ByteArrayOutputStream().also { shadowOf(activity.contentResolver).registerOutputStream(uri, it) }

  private fun export(path: String, promise: TestApp.TestPromise): Intent {
    document.exportFile(path, promise)
    return shadowOf(activity).nextStartedActivityForResult.intent
  }

  private fun answer(request: Intent, result: Int) = shadowOf(activity).receiveResult(request, result, Intent().setData(uri))

  @Test
  fun exportFileWritesToChosenDocument() {
    val file = File(activity.cacheDir, "report.pdf").apply { writeText("%PDF-1.4 hello") }
    val promise = TestApp.TestPromise()
    val request = export(file.path, promise)
    // The mime type follows the .pdf extension, and the suggested title is the file's name.
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
    assertEquals("application/pdf", request.type)
    assertEquals("report.pdf", request.getStringExtra(Intent.EXTRA_TITLE))
    answer(request, Activity.RESULT_OK)
    assertEquals("%PDF-1.4 hello", out.toString())
    assertEquals(listOf<Any?>(true), promise.values)
  }

  @Test
  fun cancelWritesNothingAndMissingFileAnswersFalse() {
    val file = File(activity.cacheDir, "a.txt").apply { writeText("abc") }
    val cancelled = TestApp.TestPromise()
    val request = export(file.path, cancelled)
    answer(request, Activity.RESULT_CANCELED)
    // After a cancel resolves false, a later OK for the same request writes nothing, and the
    // promise gets no second value.
    answer(request, Activity.RESULT_OK)
    assertEquals(0, out.size())
    assertEquals(listOf<Any?>(false), cancelled.values)
    val noDocument = TestApp.TestPromise()
    // An OK result whose intent carries no data uri also resolves false.
    shadowOf(activity).receiveResult(export(file.path, noDocument), Activity.RESULT_OK, Intent())
    assertEquals(listOf<Any?>(false), noDocument.values)
    val missing = TestApp.TestPromise()
    // A source file that does not exist resolves false even after the user picks a document.
    answer(export(File(activity.cacheDir, "gone.txt").path, missing), Activity.RESULT_OK)
    assertEquals(listOf<Any?>(false), missing.values)
  }
}
