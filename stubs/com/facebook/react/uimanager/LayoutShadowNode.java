// Stand-in for React Native's LayoutShadowNode (host stand-in; see README).
package com.facebook.react.uimanager;

public class LayoutShadowNode {}
