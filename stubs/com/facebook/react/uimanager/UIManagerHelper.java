// Stand-in for React Native's UIManagerHelper (host stand-in; see README).
package com.facebook.react.uimanager;

import android.content.Context;
import android.view.View;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.EventDispatcher;

public class UIManagerHelper {
  /**
   * Ignores the tag here; React Native picks the dispatcher by the tag.
   */
  public static EventDispatcher getEventDispatcherForReactTag(ReactContext context, int reactTag) {
    return context.getEventDispatcher();
  }

  public static int getSurfaceId(View view) {
    Context context = view.getContext();
    return context instanceof ThemedReactContext ? ((ThemedReactContext) context).getSurfaceId() : -1;
  }
}
