package com.zalnodex.giftcodefree;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zalnodex.giftcodefree";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 379;
  public static final String VERSION_NAME = "22.9";
}
