package com.norvilia;

public final class R {
  private R() {}

  public static final class style {
    private style() {}

    public static int ScrollbarRecyclerView = 2131952003;
  }
}
