/*
 * Styling contract for title and company text size and color, plus padding; the four text setters
 * return a FeedAdView.
 */
package cn.veltelio.advertisement.domain;

import cn.veltelio.FeedAdView;

public interface AdViewApi {
    FeedAdView setTitleTextSize(float size);
    FeedAdView setCompanyTextSize(float size);
    void setPadding(int left , int top ,int right , int bottom);
    FeedAdView setTitleTextColor(int color);
    FeedAdView setCompanyTextColor(int color);
}
