package com.braneno;

public final class R {
  private R () {}
}
