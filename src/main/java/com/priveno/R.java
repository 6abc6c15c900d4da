package com.priveno;

public final class R {
  private R() {}
}
