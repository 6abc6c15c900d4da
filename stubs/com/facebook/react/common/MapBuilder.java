// Stand-in for React Native's MapBuilder (host stand-in; see README).
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
  public static <K, V> Map<K, V> of(K k, V v) {
    return MapBuilder.<K, V>builder().put(k, v).build();
  }

  public static <K, V> Builder<K, V> builder() {
    return new Builder<>();
  }

  public static final class Builder<K, V> {
    private final Map<K, V> mMap = new HashMap<>();

    /**
     * Puts after build still change the map here; React Native's builder throws.
     */
    public Builder<K, V> put(K k, V v) {
      mMap.put(k, v);
      return this;
    }

    public Map<K, V> build() {
      return mMap;
    }
  }
}
