package com.ixnenia.vendor;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.vendorapp.biz";
  public static final String BUILD_TYPE = "debug";
  public static final String BASE_URL = System.getProperty("vendor.baseUrl", "https://api.vendorapp.example/api/vendor/");
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.4";
}
