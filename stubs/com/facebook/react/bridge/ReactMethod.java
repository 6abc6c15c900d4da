// Stand-in for React Native's ReactMethod (host stand-in; see README).
package com.facebook.react.bridge;

public @interface ReactMethod {
  boolean isBlockingSynchronousMethod() default false;
}
