// Stand-in for React Native's ReactModuleWithSpec (host stand-in; see README).
package com.facebook.react.bridge;

public interface ReactModuleWithSpec {}
