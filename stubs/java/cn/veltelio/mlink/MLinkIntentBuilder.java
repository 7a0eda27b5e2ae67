// Stand-in for the VelteLio deep-link SDK, which no registry serves: opens an activity with a link's params as extras.
package cn.veltelio.mlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class MLinkIntentBuilder {

    public static void buildIntent(Map<String, String> params, Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
