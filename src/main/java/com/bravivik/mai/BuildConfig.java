package com.bravivik.mai;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bravivik.mai";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "huawei";
    public static final int VERSION_CODE = 68;
    public static final String VERSION_NAME = "2.1.16";
    // Fields from build type: release
    public static final boolean IS_DEBUG = false;
    public static final String SERVER_URL = System.getProperty("server.url", "https://front.service.example/app_front/");
}
