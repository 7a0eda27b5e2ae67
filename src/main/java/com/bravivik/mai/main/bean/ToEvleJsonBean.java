/*
 * Pairs an order id with a list of ToElveBean items. The list field is read and written through
 * getComment and setComment, and toString labels it comment.
 */
package com.bravivik.mai.main.bean;

import java.util.List;

public class ToEvleJsonBean {
    private String orderId;

    private List<ToElveBean> list;

    @Override
    public String toString() {
        return "ToEvleJsonBean{" +
                "comment=" + list +
                ", orderId='" + orderId + '\'' +
                '}';
    }

    public List<ToElveBean> getComment() {
        return list;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show up here.
     */
    public void setComment(List<ToElveBean> comment) {
        this.list = comment;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
