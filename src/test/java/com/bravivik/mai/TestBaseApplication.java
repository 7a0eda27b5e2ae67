package com.bravivik.mai;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric: the host has no native libraries, so SoLoader runs in test mode before Fresco starts.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
