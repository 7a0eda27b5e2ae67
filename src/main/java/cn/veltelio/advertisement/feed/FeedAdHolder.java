/*
 * Holds feed paging state: a page index starting at 0, marketing and feed-ad lists, and integer
 * counts keyed by int.
 */
package cn.veltelio.advertisement.feed;

import android.util.SparseIntArray;

import cn.veltelio.advertisement.domain.FeedAdViewPojo;
import cn.veltelio.common.domain.response.Marketing;

import java.util.List;

public class FeedAdHolder {
    public int pageIndex = 0;

    public List<Marketing> marketings;
    public List<FeedAdViewPojo> feedAds;

    public SparseIntArray typeCounts ;
}
