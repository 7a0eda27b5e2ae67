/*
 * Callback delivering either a failure string or a list of FeedAdViewPojo results.
 */
package cn.veltelio.advertisement.domain;

import java.util.List;

public interface FeedAdListener {
    void failed(String info);

    void success(List<FeedAdViewPojo> advertisingUnionObjects);
}
