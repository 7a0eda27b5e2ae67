/*
 * Declares what the order-list presenter needs from its screen: indicator control, page size,
 * request values and an empty-state hook.
 */
package com.bravivik.mai.main.orderinfo.view;

import com.bravivik.mai.main.base.BaseView;

/**
 * 订单列表
 *
 */

public interface OrderListView extends BaseView {
    void stopRefresh();

    int getPageSize();

    String getDv();

    String getSid();

    String getCtc();

    String getUp();

    void stopLoadMore();

    void showEmptyView();

    String getVerCheckData();
}
