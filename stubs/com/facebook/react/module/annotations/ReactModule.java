// Stand-in for React Native's ReactModule (host stand-in; see README).
package com.facebook.react.module.annotations;

public @interface ReactModule {
  String name();
}
