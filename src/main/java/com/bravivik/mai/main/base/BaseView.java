package com.bravivik.mai.main.base;

/**
 * mvp base custorm view
 */

public interface BaseView {
    /**
     * 返回网络是否可用
     * @return true 可用
     */
    boolean isNetworkAvailable();

    /**
     * master data is stale (result code "11"): update it
     */
    void onMasterDataStale();

    /**
     * the session ended (result code "12") or a login began one: leave for the screen that fits
     */
    void onSessionChanged();

    /**
     * hide the loading dialog
     */
    void hideLoading();

    /**
     * show the loading dialog
     */
    void showLoading();
}
