package com.zenvinex;

public final class R {
  private R() {}
}
