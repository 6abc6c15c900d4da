package com.draralia;

public final class R {
  private R() {}
}
