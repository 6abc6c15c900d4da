// Stand-in for React Native's Event (host stand-in; see README).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

public abstract class Event<T extends Event> {
  private final int mSurfaceId;
  private final int mViewTag;

  protected Event(int surfaceId, int viewTag) {
    mSurfaceId = surfaceId;
    mViewTag = viewTag;
  }

  public final int getSurfaceId() {
    return mSurfaceId;
  }

  public final int getViewTag() {
    return mViewTag;
  }

  public abstract String getEventName();

  protected WritableMap getEventData() {
    return null;
  }
}
