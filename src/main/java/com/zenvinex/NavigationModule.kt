/*
 * Gives JavaScript a Navigation module: push opens a new AppShellActivity, and pop finishes the
 * current activity. Every call is posted to the main looper because activities are started and
 * finished on the UI thread. push stores the target name in the shared NavigationParams before
 * starting the activity, which then reads that name as its root component. popToTop relaunches the
 * app's launcher activity with flags that clear the activities above it.
 */
package com.zenvinex

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = NavigationModule.NAME)
class NavigationModule(reactContext: ReactApplicationContext) : NativeNavigationSpec(reactContext) {

  override fun getName(): String {
    return NAME
  }

  override fun push(componentId: String) {
    Handler(Looper.getMainLooper()).post {
      try {
        val activity = currentActivity
        if(activity != null) {
          // This must be set before startActivity, because the new activity reads it when it
          // builds its root.
          NavigationParams.componentName = componentId
          val intent = Intent(activity, AppShellActivity::class.java)
          activity.startActivity(intent)
        }
      } catch (e: ClassNotFoundException) {
        e.printStackTrace()
      }
    }
  }

  override fun pop() {
    Handler(Looper.getMainLooper()).post {
      try {
        val activity = currentActivity
        activity?.finish()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun popToTop() {
    Handler(Looper.getMainLooper()).post {
      val activity = currentActivity
      activity?.let { popToMainActivity(it) }
    }
  }

  companion object {
    const val NAME = "Navigation"
  }

  private fun popToMainActivity(context: Context) {
    val intent = Intent(Intent.ACTION_MAIN).apply {
      addCategory(Intent.CATEGORY_LAUNCHER)
      setPackage(context.packageName)
    }

    val launchActivities = context.packageManager.queryIntentActivities(intent, 0)

    launchActivities.firstOrNull()?.activityInfo?.name?.let {
      val activityClass: Class<*> = Class.forName(it)
      val mainIntent = Intent(context, activityClass).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      context.startActivity(mainIntent)
    }
  }
}
