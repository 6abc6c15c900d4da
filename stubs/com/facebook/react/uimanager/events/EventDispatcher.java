// Stand-in for React Native's EventDispatcher (host stand-in; see README).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;
import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
  public final List<Dispatched> dispatched = new ArrayList<>();

  /**
   * Only records the event here; React Native's dispatcher sends it to JavaScript.
   */
  public void dispatchEvent(Event event) {
    dispatched.add(new Dispatched(event.getEventName(), event.getViewTag(), event.getEventData()));
  }

  public static class Dispatched {
    public final String name;
    public final int viewTag;
    public final WritableMap data;

    public Dispatched(String name, int viewTag, WritableMap data) {
      this.name = name;
      this.viewTag = viewTag;
      this.data = data;
    }
  }
}
