// Stand-in for the VelteLio deep-link SDK, which no registry serves: hands a Uri to the callback registered for its key (query parameter mw_key or key, else the last path segment) with the query parameters as params; unknown or absent keys go to the default callback.
package cn.veltelio;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import cn.veltelio.mlink.MLinkCallback;
import cn.veltelio.mlink.MLinkIntentBuilder;
import cn.veltelio.mlink.YYBCallback;
import cn.veltelio.mlink.annotation.MLinkDefaultRouter;
import cn.veltelio.mlink.annotation.MLinkRouter;

public class MLinkAPI {

    static final MLinkAPI INSTANCE = new MLinkAPI();

    private final Map<String, MLinkCallback> callbacks = new HashMap<>();
    private MLinkCallback defaultCallback;

    private MLinkAPI() {
    }

    /** Registers the app's activities annotated with @MLinkRouter / @MLinkDefaultRouter: a link opens them with its params. */
    public void registerWithAnnotation(Context context) {
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (activities == null) {
            return;
        }
        for (ActivityInfo info : activities) {
            final Class<?> activityClass;
            try {
                activityClass = Class.forName(info.name, false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            MLinkCallback open = new MLinkCallback() {
                @Override
                public void execute(Map<String, String> params, Uri uri, Context context) {
                    MLinkIntentBuilder.buildIntent(params, context, activityClass);
                }
            };
            MLinkRouter router = activityClass.getAnnotation(MLinkRouter.class);
            if (router != null) {
                for (String key : router.keys()) {
                    register(key, open);
                }
            }
            if (activityClass.isAnnotationPresent(MLinkDefaultRouter.class)) {
                registerDefault(open);
            }
        }
    }

    public void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    public void register(String key, MLinkCallback callback) {
        callbacks.put(key, callback);
    }

    public void router(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        String key = params.containsKey("mw_key") ? params.get("mw_key") : params.get("key");
        if (key == null) {
            key = uri.getLastPathSegment();
        }
        MLinkCallback callback = key != null ? callbacks.get(key) : null;
        if (callback == null) {
            callback = defaultCallback;
        }
        if (callback != null) {
            callback.execute(params, uri, context);
        }
    }

    /** There is no app store here: only a pending deferred link (see MLink) counts as a hit. */
    public void checkYYB(Context context, YYBCallback callback) {
        Uri deferred = MLink.takeDeferredLink();
        if (deferred != null) {
            router(context, deferred);
            callback.onSuccess();
        } else {
            callback.onFailed(context);
        }
    }
}
