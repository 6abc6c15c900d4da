package com.zalvono;

public final class R {
  private R() {}
}
