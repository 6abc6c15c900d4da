package com.privitec;

public final class R {
  private R() {}
}
