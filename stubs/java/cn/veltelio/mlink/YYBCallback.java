// Stand-in for the VelteLio deep-link SDK, which no registry serves: told whether a deferred link was found.
package cn.veltelio.mlink;

import android.content.Context;

public interface YYBCallback {
    void onSuccess();

    void onFailed(Context context);
}
