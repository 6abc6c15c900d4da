// Stand-in for React Native's ReactProp (host stand-in; see README).
package com.facebook.react.uimanager.annotations;

public @interface ReactProp {
  String name();
}
