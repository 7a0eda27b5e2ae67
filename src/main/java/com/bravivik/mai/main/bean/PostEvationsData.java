/*
 * Collects one order's evaluation as six Strings: logistics and wash ratings, each with its tag
 * details, plus a free-text remark. Values are set one by one, and the class exposes only setters
 * and toString, so there are no getters for reading them back.
 */
package com.bravivik.mai.main.bean;

public class PostEvationsData {
    /**
     * lotId:订单号
     * Logistics：物流服务
     * LogisticDetails：物流服务详情评价tag
     * Wash:洗护服务
     * WashDetails:洗护服务详情评价tag
     * Remark：私人定制
     * */
    private String lotId;
    private String logistics;//物流服务
    private String logisticDetails;//物流评论分级标签
    private String wash;//洗护服务
    private String washDetails;//洗护评论分级标签
    private String remark;//私人定制

    /**
     * Prints all six fields with each value in single quotes, so any field that was never set
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "PostEvationsData{" +
                "lotId='" + lotId + '\'' +
                ", logistics='" + logistics + '\'' +
                ", logisticDetails='" + logisticDetails + '\'' +
                ", wash='" + wash + '\'' +
                ", washDetails='" + washDetails + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

    /**
     * Each setter stores the value as given, with no check. The only constructor is the implicit
     * one, so every field starts null.
     */
    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public void setLogisticDetails(String logisticDetails) {
        this.logisticDetails = logisticDetails;
    }

    public void setWash(String wash) {
        this.wash = wash;
    }

    public void setWashDetails(String washDetails) {
        this.washDetails = washDetails;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
