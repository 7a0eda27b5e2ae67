/*
 * Builds an AdAPIObject from the marketing data and action given at construction, adds the
 * requested ad id, and passes it to AdRenderHelper.render together with the marketing's mp data
 * and the listener. A null listener returns before any work is done.
 */
package cn.veltelio.advertisement.render;

import cn.veltelio.advertisement.api.AdRenderHelper;
import cn.veltelio.advertisement.domain.AdAPIObject;
import cn.veltelio.advertisement.domain.AdRenderListener;
import cn.veltelio.common.domain.response.MarketingThird;
import cn.veltelio.common.domain.response.MarketingThirdMp;

public class AdRendererImpl implements AdRenderer {
    private String action;
    private MarketingThird marketing;
    private AdAPIObject apiObject;
    public AdRendererImpl(final MarketingThird marketingThirdAd, String action) {
        this.marketing = marketingThirdAd ;
        this.action = action;
    }

    @Override
    public void render(String rAdId, AdRenderListener listener) {
        if (listener == null) {
            return;
        }
        final MarketingThirdMp mp = marketing.mp;
        // A new object replaces apiObject on every call, so the field only ever holds the latest
        // request.
        apiObject = new AdAPIObject();
        apiObject.k = rAdId;
        apiObject.act = action;
        apiObject.adUrl = marketing.au;
        apiObject.body = marketing.body;
        AdRenderHelper.render(apiObject,mp,listener);
    }
}
