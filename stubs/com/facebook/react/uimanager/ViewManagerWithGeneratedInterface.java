// Stand-in for React Native's ViewManagerWithGeneratedInterface (host stand-in; see README).
package com.facebook.react.uimanager;

public interface ViewManagerWithGeneratedInterface {}
