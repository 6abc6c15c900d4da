// Stand-in for React Native's NativeModule (host stand-in; see README).
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();

  void initialize();

  void invalidate();
}
