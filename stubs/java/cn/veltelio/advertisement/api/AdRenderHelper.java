// Stand-in for the VelteLio ad SDK, which no registry serves: there is no ad service here, so every render fails.
package cn.veltelio.advertisement.api;

import cn.veltelio.advertisement.domain.AdAPIObject;
import cn.veltelio.advertisement.domain.AdRenderListener;
import cn.veltelio.common.domain.response.MarketingThirdMp;

public class AdRenderHelper {

    public static void render(AdAPIObject apiObject, MarketingThirdMp mp, AdRenderListener listener) {
        listener.failed("no ad");
    }
}
