package co.obreno.app

import android.content.Intent
import android.view.View
import com.facebook.react.ReactActivity
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.events.EventDispatcher
import org.robolectric.Robolectric

/** Starts the app as Android's launcher does and reaches its modules and views by JS name, as the JS bundle would. */
object TestApp {
  /**
   * This is a single object, so tags keep counting up across tests and each created view gets a
   * distinct one.
   */
  private var nextTag = 1

  /**
   * The intent is MAIN with the LAUNCHER category, as the home screen sends, and setup() drives
   * the activity up to resumed.
   */
  fun launch(): MainActivity = Robolectric.buildActivity(
    MainActivity::class.java,
    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
  ).setup().get()

  /**
   * The cast fails if no React context exists yet.
   */
  fun context(activity: ReactActivity) = activity.reactActivityDelegate.currentReactContext as ReactApplicationContext

  @Suppress("UNCHECKED_CAST")
  fun <T : NativeModule> module(activity: ReactActivity, name: String) = context(activity).getNativeModule(name) as T

  @Suppress("UNCHECKED_CAST")
  fun <V : View> manager(activity: ReactActivity, name: String) = context(activity).getViewManager(name) as ViewManager<V, *>

  /** Creates view [name] as the host does and applies [props] (JS values: numbers, strings, lists, maps). */
  fun <V : View> view(activity: ReactActivity, name: String, props: Map<String, Any?> = emptyMap()): V {
    val manager = manager<V>(activity, name)
    val view = manager.createView(nextTag++, ThemedReactContext(context(activity), activity, name, 1))
    // Props pass through js first, so they arrive as the bridge would deliver them.
    manager.updateProperties(view, js(props) as JavaOnlyMap)
    return view
  }

  fun events(activity: ReactActivity): List<EventDispatcher.Dispatched> = context(activity).eventDispatcher.dispatched

  /** A JS value as the bridge hands it on: numbers become Double, lists and maps become readable arrays and maps. */
  fun js(value: Any?): Any? = when (value) {
    is Number -> value.toDouble()
    is Map<*, *> -> JavaOnlyMap().apply { value.forEach { (k, v) -> put(k as String, js(v)) } }
    is List<*> -> JavaOnlyArray().apply { value.forEach { add(js(it)) } }
    else -> value
  }

  class TestPromise : Promise {
    val values = mutableListOf<Any?>()
    /**
     * Each resolved value is kept in order, null included, so listOf(null) means resolved once
     * with null.
     */
    override fun resolve(value: Any?) {
      values.add(value)
    }
  }
}
