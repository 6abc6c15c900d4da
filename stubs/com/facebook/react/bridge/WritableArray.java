// Stand-in for React Native's WritableArray (host stand-in; see README).
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
  void pushDouble(double value);
  void pushString(String value);
  void pushMap(ReadableMap value);
}
