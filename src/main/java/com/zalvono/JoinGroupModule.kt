/*
 * Serves the JoinGroup native module: joinQQGroup opens a QQ open-SDK link carrying the key and
 * reports whether the activity could be started.
 */
package com.zalvono

import android.content.Intent
import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = JoinGroupModule.NAME)
class JoinGroupModule(reactContext: ReactApplicationContext) : NativeJoinGroupSpec(reactContext) {

  override fun getName(): String {
    return NAME
  }

  override fun joinQQGroup(number: String?, key: String?): Boolean {
    val intent = Intent(Intent.ACTION_VIEW)
    // key is appended as is after the already-encoded query, so a null key becomes the text null.
    intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    return try {
      reactApplicationContext.startActivity(intent)
      true
    } catch (e: Exception) {
      false
    }
  }

  companion object {
    const val NAME = "JoinGroup"
  }
}
