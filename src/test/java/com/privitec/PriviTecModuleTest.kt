/*
 * Robolectric tests that drive PriviTecModule's QQ login, WeChat login and image sharing, then
 * read back what each promise received. setUp launches MainActivity, gets the module named
 * "PriviTec" and registers app ids "qq1" and "wx1", which the login tests expect back as appId. QQ
 * answers arrive as activity results for Tencent.REQUEST_LOGIN on that activity. WeChat answers go
 * through MMessageActV2 into a WXEntryActivity built from the intent that the send starts.
 */
package com.privitec

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import co.obreno.app.MainActivity
import co.obreno.app.TestApp
import co.obreno.app.wxapi.WXEntryActivity
import com.facebook.react.bridge.ReadableMap
import com.privitec.listener.BaseUiListener
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PriviTecModuleTest {
  private lateinit var activity: MainActivity
  private lateinit var module: PriviTecModule

  @Before
  fun setUp() {
    activity = TestApp.launch()
    module = TestApp.module(activity, "PriviTec")
    module.registerApp("qq1", "wx1", null, null)
  }

  /**
   * Reads the int "code" from every recorded value, so it suits only login promises; the Booleans
   * recorded by shareLocalImage would fail the cast.
   */
  private fun TestApp.TestPromise.codes() = values.map { (it as ReadableMap).getInt("code") }

  /**
   * Delivers a login result with the given result code to the launched activity; the lambda fills
   * the intent's extras, and by default the intent is empty.
   */
  private fun qqResult(resultCode: Int, extras: Intent.() -> Unit = {}) =
    shadowOf(activity).callOnActivityResult(Tencent.REQUEST_LOGIN, resultCode, Intent().apply(extras))

  @Test
  fun registerAppAnswersInstalledFromBothSdks() {
    // Robolectric's package manager has neither QQ nor WeChat installed, so both checks are
    // expected to be false.
    assertFalse(module.isQQAppInstalled())
    assertFalse(module.isWXAppInstalled())
  }

  @Test
  fun qqLoginResolvesWhenResultComesBackToActivity() {
    val p = TestApp.TestPromise()
    module.qqLogin(p)
    assertTrue(p.values.isEmpty())
    qqResult(Activity.RESULT_OK) { putExtra(Tencent.KEY_RESPONSE, """{"ret":0,"openid":"O","access_token":"T"}""") }
    val info = (p.values.single() as ReadableMap).getMap("info")!!
    assertEquals(listOf(0, "qq1", "T", "O"), listOf(p.codes()[0], info.getString("appId"), info.getString("accessToken"), info.getString("openId")))
    // A late cancel after the promise has settled must not record a second value.
    qqResult(Activity.RESULT_CANCELED)
    assertEquals(1, p.values.size)
    val again = TestApp.TestPromise()
    // After that stray result, a new login is expected to resolve at once with code -2, before any
    // activity result is sent.
    module.qqLogin(again)
    assertEquals(listOf(-2), again.codes())
  }

  @Test
  fun qqLoginFailureBranches() {
    val p = TestApp.TestPromise()
    // The same promise is reused, so codes pile up in call order: cancel gives -1, error code -6
    // gives 1 with "bad" as "error", and an empty access_token, ret 100 or a response without
    // token and openid each give 1.
    module.qqLogin(p)
    qqResult(Activity.RESULT_CANCELED)
    module.qqLogin(p)
    qqResult(Activity.RESULT_OK) { putExtra(Tencent.KEY_ERROR_CODE, -6); putExtra(Tencent.KEY_ERROR_MSG, "bad") }
    module.qqLogin(p)
    qqResult(Activity.RESULT_OK) { putExtra(Tencent.KEY_RESPONSE, """{"ret":0,"openid":"O","access_token":""}""") }
    module.qqLogin(p)
    qqResult(Activity.RESULT_OK) { putExtra(Tencent.KEY_RESPONSE, """{"ret":100,"openid":"O","access_token":"T"}""") }
    module.qqLogin(p)
    qqResult(Activity.RESULT_OK) { putExtra(Tencent.KEY_RESPONSE, """{"ret":0}""") }
    // Built directly around p, bypassing qqLogin; a warning is expected to record code 2.
    BaseUiListener("qq1", p).onWarning(7)
    assertEquals(listOf(-1, 1, 1, 1, 1, 2), p.codes())
    assertEquals("bad", (p.values[1] as ReadableMap).getString("error"))
  }

  // WeChat answers through the SDK's own channel; the app's WXEntryActivity receives that intent.
  private fun wxAnswer(errCode: Int, code: String?, state: String = "wxAuthLogin"): WXEntryActivity {
    val app = RuntimeEnvironment.getApplication()
    val bundle = Bundle().apply {
      // Packs a SendAuth response into the bundle that MMessageActV2 carries; state defaults to
      // "wxAuthLogin", and wxLoginAnswerBranches also sends "other".
      SendAuth.Resp().also { it.errCode = errCode; it.code = code; it.state = state }.toBundle(this)
      putString("wx_token_key", "com.tencent.mm.openapi.token")
    }
    MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://sendresp"; this.bundle = bundle })
    // Robolectric records the activity that the send would start instead of launching it; create()
    // then runs WXEntryActivity's onCreate on that intent.
    return Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
  }

  @Test
  fun wxLoginResolvesWhenWeChatAnswersEntryActivity() {
    val p = TestApp.TestPromise()
    module.wxLogin(p)
    assertTrue(p.values.isEmpty())
    assertTrue(wxAnswer(0, "C").isFinishing)
    val info = (p.values.single() as ReadableMap).getMap("info")!!
    assertEquals(listOf(0, "wx1", "C"), listOf(p.codes()[0], info.getString("appId"), info.getString("code")))
  }

  @Test
  fun wxLoginAnswerBranches() {
    val p = TestApp.TestPromise()
    module.wxLogin(p)
    wxAnswer(-2, null)
    wxAnswer(-4, null)
    wxAnswer(0, null)
    wxAnswer(0, "C", "other")
    assertEquals(listOf(-1, 1, 1), p.codes())
  }

  @Test
  fun shareLocalImageResolvesTrue() {
    val file = File.createTempFile("share", ".png")
    file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val p = TestApp.TestPromise()
    module.shareLocalImage("qq", file.path, p)
    module.shareLocalImage("wx", file.path, p)
    assertEquals(listOf<Any?>(true, true), p.values)
  }
}
