// Stand-in for React Native's ReactModuleInfoProvider (host stand-in; see README).
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {
  Map<String, ReactModuleInfo> getReactModuleInfos();
}
