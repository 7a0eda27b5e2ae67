// Stand-in for the VelteLio deep-link and ad SDK, which no registry serves: records the app whose sessions are tracked.
package cn.veltelio;

import android.app.Application;

public class Session {

    private static Application application;

    public static void setAutoSession(Application app) {
        application = app;
    }
}
