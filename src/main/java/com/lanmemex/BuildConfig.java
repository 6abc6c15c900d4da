package com.lanmemex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanmemex";
  public static final String BUILD_TYPE = "release";
  public static final String CODEGEN_MODULE_REGISTRATION = null;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
