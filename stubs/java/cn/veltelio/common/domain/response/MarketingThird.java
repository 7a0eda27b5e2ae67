// Stand-in for the VelteLio ad SDK, which no registry serves: a third-party ad entry.
package cn.veltelio.common.domain.response;

public class MarketingThird {
    /** placement */
    public MarketingThirdMp mp;
    /** ad url */
    public String au;
    /** ad content */
    public String body;
}
