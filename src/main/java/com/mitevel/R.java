package com.mitevel;

public final class R {
  private R() {}
}
