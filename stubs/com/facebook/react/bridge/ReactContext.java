// Stand-in for React Native's ReactContext (host stand-in; see README).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.EventDispatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
  private final ReactContext s;
  public final List<ReactPackage> packages = new ArrayList<>();
  public final List<Object[]> moduleEvents;
  private final Map<String, NativeModule> mModules = new HashMap<>();
  private Map<String, ViewManager<?, ?>> mViewManagers;
  private final List<ActivityEventListener> mListeners = new CopyOnWriteArrayList<>();
  private final EventDispatcher mEventDispatcher = new EventDispatcher();
  private Activity mActivity;

  public ReactContext(Context base) {
    this(base, null);
  }

  protected ReactContext(Context base, ReactContext shared) {
    super(base);
    s = shared == null ? this : shared;
    moduleEvents = shared == null ? new ArrayList<>() : shared.moduleEvents;
  }

  public Activity getCurrentActivity() {
    return s.mActivity;
  }

  /**
   * Only stores the activity here; React Native's ReactContext also calls each lifecycle
   * listener's onHostResume.
   */
  public void onHostResume(Activity activity) {
    s.mActivity = activity;
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    s.mListeners.add(listener);
  }

  public void removeActivityEventListener(ActivityEventListener listener) {
    s.mListeners.remove(listener);
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener l : s.mListeners) l.onActivityResult(activity, requestCode, resultCode, data);
  }

  public void onNewIntent(Activity activity, Intent intent) {
    for (ActivityEventListener l : s.mListeners) l.onNewIntent(intent);
  }

  public EventDispatcher getEventDispatcher() {
    return s.mEventDispatcher;
  }

  public NativeModule getNativeModule(String name) {
    NativeModule module = s.mModules.get(name);
    for (int i = 0; module == null && i < s.packages.size(); i++) {
      module = s.packages.get(i).getModule(name, (ReactApplicationContext) s);
      if (module == null) continue;
      // Module events go into moduleEvents in this stub; in React Native they reach JavaScript
      // listeners.
      if (module instanceof ReactContextBaseJavaModule) {
        ((ReactContextBaseJavaModule) module).mEventEmitterCallback = moduleEvents::add;
      }
      s.mModules.put(name, module);
      module.initialize();
    }
    return module;
  }

  public ViewManager<?, ?> getViewManager(String name) {
    if (s.mViewManagers == null) {
      s.mViewManagers = new HashMap<>();
      for (ReactPackage p : s.packages) {
        for (ViewManager<?, ?> m : p.createViewManagers((ReactApplicationContext) s)) s.mViewManagers.put(m.getName(), m);
      }
    }
    return s.mViewManagers.get(name);
  }

  public void invalidate() {
    for (NativeModule m : s.mModules.values()) m.invalidate();
  }
}
