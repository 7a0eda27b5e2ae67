/*
 * Contract for rendering an ad by id and reporting through a listener.
 */
package cn.veltelio.advertisement.render;

import cn.veltelio.advertisement.domain.AdRenderListener;

public interface AdRenderer {
    void render(String rAdId, AdRenderListener listener);
}
