/*
 * Runs one pass over the app under Robolectric. After launching MainActivity, it calls each native
 * module once through TestApp and prints the results instead of asserting on them, so it fails
 * only if a call throws.
 */
package co.obreno.app

import com.dalroren.SystemSettingModule
import com.dorridor.KeyboardManagerModule
import com.draralia.FontManagerModule
import com.mitevel.SimpleUuidModule
import com.pridevio.PrideVioModule
import com.prilaria.DocumentModule
import com.privitec.PriviTecModule
import com.zalvono.JoinGroupModule
import com.zenvinex.NavigationModule
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** README's start: launches MainActivity as the launcher does and, in place of the JS bundle, calls every module and view once. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
  @Test
  fun start() {
    val activity = TestApp.launch()
    fun <T : com.facebook.react.bridge.NativeModule> m(name: String) = TestApp.module<T>(activity, name)
    // Drains the main looper so posted work runs, then names the next activity the app started, by
    // class name or, for an implicit intent, by action; gives null when nothing was started.
    fun started() = shadowOf(Looper.getMainLooper()).idle().let { shadowOf(activity).nextStartedActivity?.let { it.component?.className ?: it.action } }
    val promise = TestApp.TestPromise()
    m<NavigationModule>("Navigation").push("Home")
    println("Navigation.push(\"Home\") -> started ${started()}")
    println("KeyboardManager.isVisible() -> ${m<KeyboardManagerModule>("KeyboardManager").isVisible()}")
    println("FontManager.systemFonts() -> ${m<FontManagerModule>("FontManager").systemFonts().size()} fonts")
    println("SystemSetting.getSystemBrightness() -> ${m<SystemSettingModule>("SystemSetting").getSystemBrightness()}")
    println("SimpleUuid.v4() -> ${m<SimpleUuidModule>("SimpleUuid").v4()}")
    println("PrideVio.getDeviceName() -> ${m<PrideVioModule>("PrideVio").getDeviceName()}")
    // The file is written into the cache directory first so exportFile gets the path of a real
    // file; the shared promise collects whatever the module resolves.
    m<DocumentModule>("Document").exportFile(File(activity.cacheDir, "notes.txt").apply { writeText("hi") }.path, promise)
    println("Document.exportFile(notes.txt) -> started ${started()}")
    // registerApp runs before the install checks, with its last two arguments null.
    val priviTec = m<PriviTecModule>("PriviTec").apply { registerApp("qq-app-id", "wx-app-id", null, null) }
    println("PriviTec.isQQAppInstalled() -> ${priviTec.isQQAppInstalled()}, isWXAppInstalled() -> ${priviTec.isWXAppInstalled()}")
    println("JoinGroup.joinQQGroup(\"123\", \"key\") -> ${m<JoinGroupModule>("JoinGroup").joinQQGroup("123", "key")}")
    // Each view is built with no props, so these lines show only which class each manager creates.
    MainApplicationTest.VIEWS.forEach { println("view $it -> ${TestApp.view<android.view.View>(activity, it).javaClass.name}") }
  }
}
