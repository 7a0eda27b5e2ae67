/*
 * Public-field holder for an ad request; AdRendererImpl fills k, act, adUrl and body, leaving the
 * link lists unset.
 */
package cn.veltelio.advertisement.domain;

import java.util.List;

public class AdAPIObject {
    /** 请求adId */
    public String k;
    /** 监测链接 */
    public List<String> pm;
    /** 点击链接 */
    public List<String> cm;
    /** 广告链接 */
    public String adUrl;
    /** 广告内容 */
    public String body;
    /** action */
    public String act;
}
