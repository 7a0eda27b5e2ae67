/*
 * Plain holder, not Parcelable, for an order id, a material id, finish and sale type strings,
 * area, unit, price and itemPrice as floats, and a list of InsurListData. It has only getters,
 * setters and a toString, and computes nothing from its numbers.
 */
package com.bravivik.mai.main.bean;

import java.util.List;

public class Self_MatrailListData{

    private float area;
    private float unit;
    private String orderId;
    /**
     * price and itemPrice are separate values; no code here derives either from area, unit or the
     * other.
     */
    private float price;
    private float itemPrice;
    private int materialId;
    private String finishCode;
    private String saleType;
    /**
     * Stored by reference as given, so it may be null, and later changes the caller makes to the
     * same list show up here.
     */
    private List<InsurListData> insurListDataList;

    @Override
    public String toString() {
        return "Self_MatrailListData{" +
                "area=" + area +
                ", unit=" + unit +
                ", orderId='" + orderId + '\'' +
                ", price=" + price +
                ", itemPrice=" + itemPrice +
                ", materialId=" + materialId +
                ", finishCode='" + finishCode + '\'' +
                ", saleType='" + saleType + '\'' +
                ", insurListDataList=" + insurListDataList +
                '}';
    }

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public float getUnit() {
        return unit;
    }

    public void setUnit(float unit) {
        this.unit = unit;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(float itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getFinishCode() {
        return finishCode;
    }

    public void setFinishCode(String finishCode) {
        this.finishCode = finishCode;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public List<InsurListData> getInsurListDataList() {
        return insurListDataList;
    }

    public void setInsurListDataList(List<InsurListData> insurListDataList) {
        this.insurListDataList = insurListDataList;
    }

}
