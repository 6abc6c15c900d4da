// Stand-in for React Native's ReadableType (host stand-in; see README).
package com.facebook.react.bridge;

public enum ReadableType { Null, Boolean, Number, String, Map, Array }
