/*
 * Makes the Android application a React Native host whose fixed package list decides which native
 * modules and view managers JavaScript can reach. React Native finds the host through the
 * ReactApplication interface. DefaultReactNativeHost is built with this application as its context
 * and supplies everything not overridden here.
 */
package co.obreno.app

import android.app.Application

import com.braneno.BraneNoViewPackage
import com.dalroren.SystemSettingPackage
import com.dorridor.KeyboardManagerPackage
import com.draralia.FontManagerPackage
import com.evratro.TextEditorViewPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.fenmebex.LargeListViewPackage
import com.ixratia.WheelyViewPackage
import com.lanmemex.LanmemexViewPackage
import com.melrano.ViewShotViewPackage
import com.menu.MenuViewPackage
import com.mitevel.SimpleUuidPackage
import com.norvilia.GridViewViewPackage
import com.pridevio.PrideVioPackage
import com.prilaria.DocumentPackage
import com.priveno.PriveNoViewPackage
import com.privitec.PriviTecPackage
import com.zalvono.JoinGroupPackage
import com.zenvinex.NavigationPackage

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        // Returns new package instances on each call; a package missing from this list is not
        // registered by this host.
        override fun getPackages(): List<ReactPackage> = listOf(
          NavigationPackage(),
          KeyboardManagerPackage(),
          FontManagerPackage(),
          SystemSettingPackage(),
          SimpleUuidPackage(),
          PrideVioPackage(),
          DocumentPackage(),
          PriviTecPackage(),
          JoinGroupPackage(),
          BraneNoViewPackage(),
          TextEditorViewPackage(),
          LanmemexViewPackage(),
          LargeListViewPackage(),
          GridViewViewPackage(),
          WheelyViewPackage(),
          ViewShotViewPackage(),
          MenuViewPackage(),
          PriveNoViewPackage()
        )

        // Fixed at false, so the dev menu and loading JavaScript from a development server stay
        // off in every build type.
        override fun getUseDeveloperSupport(): Boolean = false
      }
}
