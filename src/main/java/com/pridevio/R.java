package com.pridevio;

public final class R {
  private R () {}
}
