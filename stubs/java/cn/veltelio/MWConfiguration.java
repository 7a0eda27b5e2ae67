// Stand-in for the VelteLio deep-link and ad SDK, which no registry serves: its settings and app context.
package cn.veltelio;

import android.content.Context;

public class MWConfiguration {

    private static Context context;
    private boolean logEnable;
    private int sharePlatform;

    public MWConfiguration(Context context) {
        MWConfiguration.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setSharePlatform(int sharePlatform) {
        this.sharePlatform = sharePlatform;
    }
}
