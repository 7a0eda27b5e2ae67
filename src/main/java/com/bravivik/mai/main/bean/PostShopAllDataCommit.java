/*
 * Carries the totals of one shop order together with its list of item entries, as plain fields
 * with one getter and one setter each. Every money value (total price, freight, discount, red,
 * balance, amount, coupons, cash coupons, annual and member) is held as a String, while quantity
 * is an int. No method derives one value from another, so each one must be set separately, and the
 * fields start null or 0 until then.
 */
package com.bravivik.mai.main.bean;

import java.util.List;

public class PostShopAllDataCommit {
    /**
     * An int that defaults to 0, so an order whose quantity was never set reads the same as one
     * with no items.
     */
    private int quantity;
    private String totalPrice;
    private String freight;
    private String discount;
    private String remark;

    /**
     * setItems stores the caller's list itself, and getItems returns that same reference. Changes
     * made to the list after setting it are therefore visible through this object.
     */
    private List<InputShopDataForServer> items;

    private String red;
    private String balance;
    private String amount;
    private String coupons;
    private String cashCoupons;
    private String annual;
    /**
     * The accessors for this field are spelled getgCode and setgCode, with a lowercase g after get
     * and set.
     */
    private String gCode;
    /**
     * 会员卡抵扣金额
     **/
    private String member;

    @Override
    public String toString() {
        // items is printed through the list's own toString, which in turn calls each element's
        // toString; a null list prints as null without quotes. String fields are quoted and show
        // 'null' when unset.
        return "PostShopAllDataCommit{" +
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
