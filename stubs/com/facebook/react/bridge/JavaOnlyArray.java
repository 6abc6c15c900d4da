// Stand-in for React Native's JavaOnlyArray (host stand-in; see README).
package com.facebook.react.bridge;

import java.util.ArrayList;

public class JavaOnlyArray extends ArrayList<Object> implements WritableArray {
  public boolean isNull(int index) { return get(index) == null; }
  public boolean getBoolean(int index) { return (Boolean) get(index); }
  public double getDouble(int index) { return ((Number) get(index)).doubleValue(); }
  public int getInt(int index) { return ((Number) get(index)).intValue(); }
  public String getString(int index) { return (String) get(index); }
  public ReadableMap getMap(int index) { return (ReadableMap) get(index); }
  public ArrayList<Object> toArrayList() { return new ArrayList<>(this); }

  public ReadableType getType(int index) {
    Object o = get(index);
    return o == null ? ReadableType.Null : o instanceof Boolean ? ReadableType.Boolean : o instanceof Number ? ReadableType.Number
      : o instanceof String ? ReadableType.String : o instanceof ReadableMap ? ReadableType.Map : ReadableType.Array;
  }

  public void pushDouble(double value) { add(value); }
  public void pushString(String value) { add(value); }
  public void pushMap(ReadableMap value) { add(value); }
}
