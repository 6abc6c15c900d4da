// Stand-in for React Native's JavaOnlyMap (host stand-in; see README).
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
  public boolean hasKey(String name) { return containsKey(name); }
  public boolean isNull(String name) { return get(name) == null; }
  public boolean getBoolean(String name) { return (Boolean) get(name); }
  public double getDouble(String name) { return ((Number) get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) get(name)).intValue(); }
  public String getString(String name) { return (String) get(name); }
  public ReadableArray getArray(String name) { return (ReadableArray) get(name); }
  public ReadableMap getMap(String name) { return (ReadableMap) get(name); }
  public Iterator<Map.Entry<String, Object>> getEntryIterator() { return entrySet().iterator(); }
  public void putBoolean(String key, boolean value) { put(key, value); }
  public void putDouble(String key, double value) { put(key, value); }
  public void putInt(String key, int value) { put(key, (double) value); }
  public void putString(String key, String value) { put(key, value); }
  public void putArray(String key, ReadableArray value) { put(key, value); }
  public void putMap(String key, ReadableMap value) { put(key, value); }
}
