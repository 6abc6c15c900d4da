/*
 * Carries the view's undo and redo availability to JavaScript as a `{canUndo, canRedo}` payload
 * under the `topChangeUndoStatus` name, addressed to one view on one surface.
 */
package com.lanmemex.event;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class LanmemexViewOnChangeUndoStatusEvent extends Event<LanmemexViewOnChangeUndoStatusEvent> {
  public static final String EVENT_NAME = "topChangeUndoStatus";

  private final boolean mCanUndo;
  private final boolean mCanRedo;

  public LanmemexViewOnChangeUndoStatusEvent(int surfaceId, int viewId, boolean canUndo, boolean canRedo) {
    super(surfaceId, viewId);
    mCanUndo = canUndo;
    mCanRedo = canRedo;
  }

  @Override
  protected WritableMap getEventData() {
    // A new map is built each time the data is requested, so the two flags fixed at construction
    // are sent unchanged.
    WritableMap eventData = Arguments.createMap();
    eventData.putBoolean("canUndo", mCanUndo);
    eventData.putBoolean("canRedo", mCanRedo);
    return eventData;
  }

  @NonNull
  @Override
  public String getEventName() {
    return EVENT_NAME;
  }
}
