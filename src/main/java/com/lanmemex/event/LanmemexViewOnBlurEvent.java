/*
 * Carries a blur notification from the native view to JavaScript under the name topBlur. The
 * payload is an empty map, so the surface and view ids given to the constructor are all it
 * conveys.
 */
package com.lanmemex.event;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class LanmemexViewOnBlurEvent extends Event<LanmemexViewOnBlurEvent> {
  public static final String EVENT_NAME = "topBlur";

  public LanmemexViewOnBlurEvent(int surfaceId, int viewId) {
    super(surfaceId, viewId);
  }

  @Override
  protected WritableMap getEventData() {
    return Arguments.createMap();
  }

  @NonNull
  @Override
  public String getEventName() {
    return EVENT_NAME;
  }
}
