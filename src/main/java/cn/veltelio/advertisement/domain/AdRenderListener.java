/*
 * Callback for a render result: either a RenderAd on success, or a failure message.
 */
package cn.veltelio.advertisement.domain;

public interface AdRenderListener {
    void success(RenderAd ad);
    void failed(String msg);
}
