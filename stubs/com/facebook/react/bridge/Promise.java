// Stand-in for React Native's Promise (host stand-in; see README).
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);
}
