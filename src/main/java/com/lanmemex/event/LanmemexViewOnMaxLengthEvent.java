/*
 * Tells JavaScript, through a topReachMaxLength event, that the view reached its length limit. The
 * payload holds one isTruncated flag.
 */
package com.lanmemex.event;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class LanmemexViewOnMaxLengthEvent extends Event<LanmemexViewOnMaxLengthEvent> {
  public static final String EVENT_NAME = "topReachMaxLength";

  /**
   * The event does not compute this flag; whoever builds the event passes it in, and getEventData
   * sends it unchanged as isTruncated.
   */
  private final boolean mIsTruncated;

  public LanmemexViewOnMaxLengthEvent(int surfaceId, int viewId, boolean isTruncated) {
    super(surfaceId, viewId);
    mIsTruncated = isTruncated;
  }

  @Override
  protected WritableMap getEventData() {
    WritableMap eventData = Arguments.createMap();
    eventData.putBoolean("isTruncated", mIsTruncated);
    return eventData;
  }

  @NonNull
  @Override
  public String getEventName() {
    return EVENT_NAME;
  }
}
