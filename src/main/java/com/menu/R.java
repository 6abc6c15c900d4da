package com.menu;

public final class R {
  private R() {}
}
