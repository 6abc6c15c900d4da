/*
 * Launches the app through TestApp. It checks that the React context is bound to the launched
 * activity and that each module and view manager named in MODULES and VIEWS is registered under
 * exactly that JS name.
 */
package co.obreno.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  @Test
  fun launchedAppOffersEveryModuleAndViewByJsName() {
    val activity = TestApp.launch()
    val context = TestApp.context(activity)
    assertSame(activity, context.currentActivity)
    // A missing registration fails at !! with a NullPointerException rather than at the assertion.
    MODULES.forEach { assertEquals(it, context.getNativeModule(it)!!.name) }
    VIEWS.forEach { assertEquals(it, context.getViewManager(it)!!.name) }
  }

  companion object {
    val MODULES = listOf("Navigation", "KeyboardManager", "FontManager", "SystemSetting", "SimpleUuid", "PrideVio", "Document", "PriviTec", "JoinGroup")
    /**
     * StartExample reuses this list to create each view once.
     */
    val VIEWS = listOf("BarChart", "LineChart", "TextEditor", "LanmemexView", "LargeList", "GridView", "Wheely", "ViewShot", "MenuView", "PriveNo")
  }
}
