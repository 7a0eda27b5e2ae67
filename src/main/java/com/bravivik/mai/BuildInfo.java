/*
 * Build constants: a release build with debug and debug logging off, plus its flavor, version
 * code, version name and the base URL for server requests.
 */
package com.bravivik.mai;

public final class BuildInfo {
  public static final String APPLICATION_ID = "com.bravivik.mai";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "ali";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "2.4.1";
  public static final String BASE_URL = "https://front.service.example/app_front/";
  public static final boolean DEBUG_LOGS = false;
}
