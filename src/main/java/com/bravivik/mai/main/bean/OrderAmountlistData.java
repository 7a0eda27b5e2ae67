/*
 * Holds the money breakdown for one order: an order id and pay method, a set of float amounts,
 * fees and deductions, and two String timestamps, with getters, setters, toString and Parcelable
 * support. Values are only stored and returned; no method here adds the deductions up or checks
 * them against the totals. writeToParcel and the protected Parcel constructor share one field
 * order, with createTime and updateTime placed between gatewayAmount and insuranceFee, so the two
 * must be changed together.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderAmountlistData implements Parcelable {
    private String orderId;
    private String payMethod;
    /**
     * Amounts are float, which keeps about seven significant digits. For example, 123456.78 is
     * stored as 123456.78125 even though it prints as 123456.78, and callers that compare or sum
     * these fields see that rounding.
     */
    private float totalAmount;
    private float expressFee;
    private float expressFeeDeduction;
    private float campaignDeduction;
    private float vipDeduction;
    private float couponDeduction;
    private float voucherDeduction;
    private float redDeduction;
    private float annualDeduction;
    /**
     * totalDeduction and actualAmount are stored as given; they are not recalculated when the
     * individual deduction fields change.
     */
    private float totalDeduction;
    private float actualAmount;
    private float accAmount;
    private float gatewayAmount;
    /**
     * createTime and updateTime are Strings here, unlike the double time fields in
     * MembersDiscountData, and are passed through without parsing.
     */
    private String createTime;
    private String updateTime;
    /**
     * insuranceFee and groupDeduction are declared after the timestamps and are written and read
     * last.
     */
    private float insuranceFee;
    private float groupDeduction;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(float expressFee) {
        this.expressFee = expressFee;
    }

    public float getExpressFeeDeduction() {
        return expressFeeDeduction;
    }

    public void setExpressFeeDeduction(float expressFeeDeduction) {
        this.expressFeeDeduction = expressFeeDeduction;
    }

    public float getCampaignDeduction() {
        return campaignDeduction;
    }

    public void setCampaignDeduction(float campaignDeduction) {
        this.campaignDeduction = campaignDeduction;
    }

    public float getVipDeduction() {
        return vipDeduction;
    }

    public void setVipDeduction(float vipDeduction) {
        this.vipDeduction = vipDeduction;
    }

    public float getCouponDeduction() {
        return couponDeduction;
    }

    public void setCouponDeduction(float couponDeduction) {
        this.couponDeduction = couponDeduction;
    }

    public float getVoucherDeduction() {
        return voucherDeduction;
    }

    public void setVoucherDeduction(float voucherDeduction) {
        this.voucherDeduction = voucherDeduction;
    }

    public float getRedDeduction() {
        return redDeduction;
    }

    public void setRedDeduction(float redDeduction) {
        this.redDeduction = redDeduction;
    }

    public float getAnnualDeduction() {
        return annualDeduction;
    }

    public void setAnnualDeduction(float annualDeduction) {
        this.annualDeduction = annualDeduction;
    }

    public float getTotalDeduction() {
        return totalDeduction;
    }

    public void setTotalDeduction(float totalDeduction) {
        this.totalDeduction = totalDeduction;
    }

    public float getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(float actualAmount) {
        this.actualAmount = actualAmount;
    }

    public float getAccAmount() {
        return accAmount;
    }

    public void setAccAmount(float accAmount) {
        this.accAmount = accAmount;
    }

    public float getGatewayAmount() {
        return gatewayAmount;
    }

    public void setGatewayAmount(float gatewayAmount) {
        this.gatewayAmount = gatewayAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public float getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(float insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public float getGroupDeduction() {
        return groupDeduction;
    }

    public void setGroupDeduction(float groupDeduction) {
        this.groupDeduction = groupDeduction;
    }

    @Override
    public String toString() {
        // Float fields print through Float.toString, so 12.5f shows as 12.5 and an unset field as
        // 0.0. Null Strings print as null inside quotes.
        return "OrderAmountlistData{" +
                "orderId='" + orderId + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", totalAmount=" + totalAmount +
                ", expressFee=" + expressFee +
                ", expressFeeDeduction=" + expressFeeDeduction +
                ", campaignDeduction=" + campaignDeduction +
                ", vipDeduction=" + vipDeduction +
                ", couponDeduction=" + couponDeduction +
                ", voucherDeduction=" + voucherDeduction +
                ", redDeduction=" + redDeduction +
                ", annualDeduction=" + annualDeduction +
                ", totalDeduction=" + totalDeduction +
                ", actualAmount=" + actualAmount +
                ", accAmount=" + accAmount +
                ", gatewayAmount=" + gatewayAmount +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", insuranceFee=" + insuranceFee +
                ", groupDeduction=" + groupDeduction +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is the two Strings, then thirteen floats from totalAmount to gatewayAmount, then
        // the two timestamp Strings, then insuranceFee and groupDeduction.
        dest.writeString(this.orderId);
        dest.writeString(this.payMethod);
        dest.writeFloat(this.totalAmount);
        dest.writeFloat(this.expressFee);
        dest.writeFloat(this.expressFeeDeduction);
        dest.writeFloat(this.campaignDeduction);
        dest.writeFloat(this.vipDeduction);
        dest.writeFloat(this.couponDeduction);
        dest.writeFloat(this.voucherDeduction);
        dest.writeFloat(this.redDeduction);
        dest.writeFloat(this.annualDeduction);
        dest.writeFloat(this.totalDeduction);
        dest.writeFloat(this.actualAmount);
        dest.writeFloat(this.accAmount);
        dest.writeFloat(this.gatewayAmount);
        // If a new field were inserted here in this method but appended at the end in the
        // constructor, readString would consume float data and every following value would shift
        // one slot out of place.
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeFloat(this.insuranceFee);
        dest.writeFloat(this.groupDeduction);
    }

    public OrderAmountlistData() {
    }

    /**
     * Reads back in writeToParcel's order. The Parcel has no field names, so position alone
     * decides which value lands in which field.
     */
    protected OrderAmountlistData(Parcel in) {
        this.orderId = in.readString();
        this.payMethod = in.readString();
        this.totalAmount = in.readFloat();
        this.expressFee = in.readFloat();
        this.expressFeeDeduction = in.readFloat();
        this.campaignDeduction = in.readFloat();
        this.vipDeduction = in.readFloat();
        this.couponDeduction = in.readFloat();
        this.voucherDeduction = in.readFloat();
        this.redDeduction = in.readFloat();
        this.annualDeduction = in.readFloat();
        this.totalDeduction = in.readFloat();
        this.actualAmount = in.readFloat();
        this.accAmount = in.readFloat();
        this.gatewayAmount = in.readFloat();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.insuranceFee = in.readFloat();
        this.groupDeduction = in.readFloat();
    }

    /**
     * CREATOR must keep this exact name and stay public static final for the framework to find it.
     * createFromParcel delegates to the constructor above, and newArray returns a null-filled
     * array.
     */
    public static final Creator<OrderAmountlistData> CREATOR = new Creator<OrderAmountlistData>() {
        @Override
        public OrderAmountlistData createFromParcel(Parcel source) {
            return new OrderAmountlistData(source);
        }

        @Override
        public OrderAmountlistData[] newArray(int size) {
            return new OrderAmountlistData[size];
        }
    };
}
