// Stand-in for the VelteLio deep-link SDK, which no registry serves: every call gives the one link router.
package cn.veltelio;

import android.content.Context;

public class MLinkAPIFactory {

    public static MLinkAPI createAPI(Context context) {
        return MLinkAPI.INSTANCE;
    }
}
