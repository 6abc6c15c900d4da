// Stand-in for React Native's TurboReactPackage (host stand-in; see README).
package com.facebook.react;

public abstract class TurboReactPackage extends BaseReactPackage {}
