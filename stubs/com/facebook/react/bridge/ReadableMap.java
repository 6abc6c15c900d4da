// Stand-in for React Native's ReadableMap (host stand-in; see README).
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.Map;

public interface ReadableMap {
  boolean hasKey(String name);
  boolean isNull(String name);
  boolean getBoolean(String name);
  double getDouble(String name);
  int getInt(String name);
  String getString(String name);
  ReadableArray getArray(String name);
  ReadableMap getMap(String name);
  Iterator<Map.Entry<String, Object>> getEntryIterator();
}
