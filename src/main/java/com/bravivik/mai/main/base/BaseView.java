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
     * show loadview
     */
    void showLoading2();

    /**
     * hide loadview
     */
    void hideLoading();

    /**
     * show emptyview
     */
    void showEmpty();

    /**
     * show errorview
     */
    void showError();
}
