// Stand-in for the VelteLio ad SDK, which no registry serves: dp to pixels.
package cn.veltelio.common.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
