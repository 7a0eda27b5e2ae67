/*
 * Collects a cart's totals, its line items and several discount or payment amounts into one
 * mutable object filled through setters. Apart from quantity, every amount is held as a String, so
 * this class never parses, sums or cross-checks them; keeping totalPrice consistent with items is
 * up to the caller.
 */
package com.bravivik.mai.main.bean;

import java.util.List;

/** 转给服务器购物车的数据
 */

public class ShopAllDataCommit {

    //商品总数量
    private int quantity;
    //商品总价格
    private String totalPrice;
    //运费
    private String freight;
    //折扣
    private String discount;

    /**
     * Stored as given; null until setRemark is called.
     */
    private String remark;

    /**
     * The list reference itself is stored and returned, so changes the caller makes to that list
     * after setItems show up here too.
     */
    private List<InputShopDataForServer> items;

    /**
     * These amounts are plain strings with no default; any left unset stays null, and toString
     * prints it as null.
     */
    private String red;
    private String balance;
    private String amount;
    private String coupons;
    private String cashCoupons;
    private String annual;
    private String gCode;
    private String member;

    @Override
    public String toString() {
        // items is rendered through the list's own toString, which prints each element with its
        // own toString.
        return "ShopAllDataCommit{" +
                "quantity=" + quantity +
                ", totalPrice='" + totalPrice + '\'' +
                ", freight='" + freight + '\'' +
                ", discount='" + discount + '\'' +
                ", remark='" + remark + '\'' +
                ", items=" + items +
                ", red='" + red + '\'' +
                ", balance='" + balance + '\'' +
                ", amount='" + amount + '\'' +
                ", coupons='" + coupons + '\'' +
                ", cashCoupons='" + cashCoupons + '\'' +
                ", annual='" + annual + '\'' +
                ", gCode='" + gCode + '\'' +
                ", member='" + member + '\'' +
                '}';
    }

    /**
     * quantity is the only numeric field, and it reads 0 rather than null when never set.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<InputShopDataForServer> getItems() {
        return items;
    }

    public void setItems(List<InputShopDataForServer> items) {
        this.items = items;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getCashCoupons() {
        return cashCoupons;
    }

    public void setCashCoupons(String cashCoupons) {
        this.cashCoupons = cashCoupons;
    }

    public String getAnnual() {
        return annual;
    }

    public void setAnnual(String annual) {
        this.annual = annual;
    }

    /**
     * The accessors are named getgCode and setgCode after the field gCode as written; callers must
     * use this exact spelling.
     */
    public String getgCode() {
        return gCode;
    }

    public void setgCode(String gCode) {
        this.gCode = gCode;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }
}
