/*
 * Carries a focus notification from the native view to JavaScript under the name topFocus. The
 * payload is an empty map, so the surface and view ids are all it conveys.
 */
package com.lanmemex.event;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class LanmemexViewOnFocusEvent extends Event<LanmemexViewOnFocusEvent> {
  public static final String EVENT_NAME = "topFocus";

  public LanmemexViewOnFocusEvent(int surfaceId, int viewId) {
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
