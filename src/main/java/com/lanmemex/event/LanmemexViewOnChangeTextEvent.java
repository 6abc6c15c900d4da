/*
 * Delivers text from the native view to JavaScript as a topChangeText event. The payload is a map
 * with a single text entry.
 */
package com.lanmemex.event;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class LanmemexViewOnChangeTextEvent extends Event<LanmemexViewOnChangeTextEvent> {
  public static final String EVENT_NAME = "topChangeText";

  /**
   * Text captured when the event is built and held in a final field, so later edits to the view do
   * not alter an event already created.
   */
  private final String mContent;

  public LanmemexViewOnChangeTextEvent(int surfaceId, int viewId, String content) {
    super(surfaceId, viewId);
    mContent = content;
  }

  @Override
  protected WritableMap getEventData() {
    WritableMap eventData = Arguments.createMap();
    eventData.putString("text", mContent);
    return eventData;
  }

  @NonNull
  @Override
  public String getEventName() {
    return EVENT_NAME;
  }
}
