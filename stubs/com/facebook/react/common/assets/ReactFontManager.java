// Stand-in for React Native's ReactFontManager (host stand-in; see README).
package com.facebook.react.common.assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import java.util.HashMap;
import java.util.Map;

public class ReactFontManager {
  private static final ReactFontManager sInstance = new ReactFontManager();
  private final Map<String, Typeface> mCustomTypefaces = new HashMap<>();

  public static ReactFontManager getInstance() {
    return sInstance;
  }

  public void addCustomFont(String fontFamily, Typeface font) {
    mCustomTypefaces.put(fontFamily, font);
  }

  public Typeface getTypeface(String fontFamilyName, int style, AssetManager assetManager) {
    Typeface custom = mCustomTypefaces.get(fontFamilyName);
    if (custom != null) return style < 0 ? custom : Typeface.create(custom, style);
    // Tries no style-suffixed files such as _bold and caches nothing, unlike React Native's
    // manager.
    for (String ext : new String[] {".ttf", ".otf"}) {
      try {
        return Typeface.create(Typeface.createFromAsset(assetManager, "fonts/" + fontFamilyName + ext), style);
      } catch (RuntimeException e) {
      }
    }
    return Typeface.create(fontFamilyName, style);
  }
}
