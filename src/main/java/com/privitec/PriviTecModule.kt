/*
 * Each call fetches PriviTecSingleton.getInstance() anew and passes its arguments through, so the
 * module itself holds no fields. Any registration or login state lives in the singleton. Promises
 * for login and sharing are handed over unresolved, and resolving or rejecting them is left to the
 * singleton.
 */
package com.privitec

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.privitec.singleton.PriviTecSingleton

/**
 * PriviTec 原生模块（Android 端）
 *
 * 负责接收 TurboModule 调用并转发到 PriviTecSingleton 实现（QQ / 微信登录等）。
 * 通过 `getName()` 返回与 JS 侧一致的模块名常量（见下方 NAME）。
 */
@ReactModule(name = PriviTecModule.NAME)
class PriviTecModule(reactContext: ReactApplicationContext) :
  NativePriviTecSpec(reactContext) {

  override fun getName(): String {
    return NAME
  }

  override fun registerApp(qqAppId: String?, wxAppId: String?, qqUniversalLink: String?, wxUniversalLink: String?) {
    val instance = PriviTecSingleton.getInstance()
    // Only the application context and the two app IDs are passed on. The two universal-link
    // arguments go no further.
    instance.registerApp(reactApplicationContext, qqAppId, wxAppId)
  }

  override fun qqLogin(promise: Promise?) {
    val instance = PriviTecSingleton.getInstance()
    instance.qqLogin(promise)
  }

  override fun wxLogin(promise: Promise?) {
    val instance = PriviTecSingleton.getInstance()
    instance.wxLogin(promise)
  }

  override fun isQQAppInstalled(): Boolean {
    return PriviTecSingleton.getInstance().isQQAppInstalled()
  }

  override fun isWXAppInstalled(): Boolean {
    return PriviTecSingleton.getInstance().isWXAppInstalled()
  }

  override fun shareLocalImage(type: String?, url: String?, promise: Promise?) {
    PriviTecSingleton.getInstance().shareLocalImage(type, url, promise)
  }

  companion object {
    const val NAME = "PriviTec"
  }
}
