package com.bravivik.mai.main.base;

/**
 * mvp base custorm view
 */

public interface BaseView {
    /**
     * 返回activity是否存活
     * @return true 存活
     */
    boolean isActive();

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
