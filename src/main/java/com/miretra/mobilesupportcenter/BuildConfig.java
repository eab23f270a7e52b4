package com.miretra.mobilesupportcenter;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.miretra.wexMobileSupport";
    public static final String BOMGAR_SERVICE_ENDPOINT = "https://remote-support.example/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.0.0";
}
