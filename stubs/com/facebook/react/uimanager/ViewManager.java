// Stand-in for React Native's ViewManager (host stand-in; see README).
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  protected abstract ViewManagerDelegate<T> getDelegate();

  protected void addEventEmitters(ThemedReactContext reactContext, T view) {}

  protected void onAfterUpdateTransaction(T view) {}

  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return null;
  }

  public T createView(int reactTag, ThemedReactContext reactContext) {
    T view = createViewInstance(reactContext);
    view.setId(reactTag);
    addEventEmitters(reactContext, view);
    return view;
  }

  public void updateProperties(T view, ReadableMap props) {
    for (Iterator<Map.Entry<String, Object>> i = props.getEntryIterator(); i.hasNext(); ) {
      Map.Entry<String, Object> e = i.next();
      // Every prop goes to the delegate; React Native's ViewManager takes a ReactStylesDiffMap and
      // falls back to @ReactProp setters when there is no delegate.
      getDelegate().setProperty(view, e.getKey(), e.getValue());
    }
    onAfterUpdateTransaction(view);
  }

  public void receiveCommand(T view, String commandId, ReadableArray args) {
    getDelegate().receiveCommand(view, commandId, args);
  }
}
