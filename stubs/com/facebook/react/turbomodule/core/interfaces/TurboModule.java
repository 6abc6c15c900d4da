// Stand-in for React Native's TurboModule (host stand-in; see README).
package com.facebook.react.turbomodule.core.interfaces;

public interface TurboModule {}
