// Stand-in for the VelteLio deep-link SDK, which no registry serves: routes the deferred link, if any. The deferred link (the one an install was made from) is given by the stub.mlink.deferred setting, once.
package cn.veltelio;

import android.content.Context;
import android.net.Uri;

public class MLink {

    private static boolean deferredTaken;
    private final Context context;

    private MLink(Context context) {
        this.context = context;
    }

    public static MLink getInstance(Context context) {
        return new MLink(context);
    }

    public void deferredRouter() {
        Uri deferred = takeDeferredLink();
        if (deferred != null) {
            MLinkAPI.INSTANCE.router(context, deferred);
        }
    }

    static synchronized Uri takeDeferredLink() {
        String link = System.getProperty("stub.mlink.deferred");
        if (deferredTaken || link == null || link.isEmpty()) {
            return null;
        }
        deferredTaken = true;
        return Uri.parse(link);
    }
}
