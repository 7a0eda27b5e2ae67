/*
 * Holds thirteen String values named for order payment amounts, fees, coupons, balance, a remark
 * and several codes, and carries them through an Android Parcel. Every field is a String, so
 * writeToParcel and the protected Parcel constructor are a run of thirteen writeString/readString
 * calls that must stay in the same order. A swap shows up only as values landing in the wrong
 * field, since the types all match. Callers fill the object through setters after the no-arg
 * constructor, and CREATOR rebuilds it on the receiving side.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmOrderPay implements Parcelable {
    /**
     * All amounts are kept as text; the class does no parsing, rounding or checking of them.
     */
    private String red;
    private String coupons;
    private String cashCoupons;
    private String totalPrice;
    private String freight;
    private String discount;
    private String balance;
    private String amount;
    private String remark;
    private String insurFee;
    private String annual;
    private String gCode;
    private String member;

    /**
     * Wraps every value in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ConfirmOrderPay{" +
                "red='" + red + '\'' +
                ", coupons='" + coupons + '\'' +
                ", cashCoupons='" + cashCoupons + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", freight='" + freight + '\'' +
                ", discount='" + discount + '\'' +
                ", balance='" + balance + '\'' +
                ", amount='" + amount + '\'' +
                ", remark='" + remark + '\'' +
                ", insurFee='" + insurFee + '\'' +
                ", annual='" + annual + '\'' +
                ", gCode='" + gCode + '\'' +
                ", member='" + member + '\'' +
                '}';
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInsurFee() {
        return insurFee;
    }

    public void setInsurFee(String insurFee) {
        this.insurFee = insurFee;
    }

    public String getAnnual() {
        return annual;
    }

    public void setAnnual(String annual) {
        this.annual = annual;
    }

    /**
     * Accessor names are built from the field gCode as written, giving getgCode and setgCode.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the thirteen Strings in declaration order. The Parcel stores no names, so the reader
     * maps values purely by position. Writing coupons before red here without changing the
     * constructor would hand each value to the other field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.red);
        dest.writeString(this.coupons);
        dest.writeString(this.cashCoupons);
        dest.writeString(this.totalPrice);
        dest.writeString(this.freight);
        dest.writeString(this.discount);
        dest.writeString(this.balance);
        dest.writeString(this.amount);
        dest.writeString(this.remark);
        dest.writeString(this.insurFee);
        dest.writeString(this.annual);
        dest.writeString(this.gCode);
        dest.writeString(this.member);
    }

    public ConfirmOrderPay() {
    }

    /**
     * Reads back in the same order as writeToParcel; each readString returns null where null was
     * written.
     */
    protected ConfirmOrderPay(Parcel in) {
        this.red = in.readString();
        this.coupons = in.readString();
        this.cashCoupons = in.readString();
        this.totalPrice = in.readString();
        this.freight = in.readString();
        this.discount = in.readString();
        this.balance = in.readString();
        this.amount = in.readString();
        this.remark = in.readString();
        this.insurFee = in.readString();
        this.annual = in.readString();
        this.gCode = in.readString();
        this.member = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<ConfirmOrderPay> CREATOR = new Parcelable.Creator<ConfirmOrderPay>() {
        @Override
        public ConfirmOrderPay createFromParcel(Parcel source) {
            return new ConfirmOrderPay(source);
        }

        @Override
        public ConfirmOrderPay[] newArray(int size) {
            return new ConfirmOrderPay[size];
        }
    };
}
