/*
 * Carries one record of integer ids, counts, a balance and min/max amount limits, plus two
 * nullable Double timestamps and a unit string, and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor form a pair: each handles the eleven fields
 * in the same fixed sequence, and CREATOR calls the constructor when the system rebuilds the
 * object. Everything else is plain getters and setters with no checks, so any int, including zero
 * or negative, is stored as given.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Recharge implements Parcelable {

    private int couponId;
    private int totalCouponAmount;
    private int creditBal;
    private String appUnit;
    private int rewardRuleId;
    private int rewardId;
    private int couponNum;
    /**
     * Boxed rather than primitive, so it stays null when no value was set; the parcel code below
     * keeps that null through writeValue and readValue.
     */
    private Double createTime;
    private Double updateTime;
    private int minAmt;
    private int maxAmt;

    @Override
    public String toString() {
        return "Recharge{" +
                "couponId=" + couponId +
                ", totalCouponAmount=" + totalCouponAmount +
                ", creditBal=" + creditBal +
                ", appUnit='" + appUnit + '\'' +
                ", rewardRuleId=" + rewardRuleId +
                ", rewardId=" + rewardId +
                ", couponNum=" + couponNum +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", minAmt=" + minAmt +
                ", maxAmt=" + maxAmt +
                '}';
    }

    public String getAppUnit() {
        return appUnit;
    }

    public void setAppUnit(String appUnit) {
        this.appUnit = appUnit;
    }

    public int getCreditBal() {
        return creditBal;
    }

    public void setCreditBal(int creditBal) {
        this.creditBal = creditBal;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getTotalCouponAmount() {
        return totalCouponAmount;
    }

    public void setTotalCouponAmount(int totalCouponAmount) {
        this.totalCouponAmount = totalCouponAmount;
    }

    public int getRewardRuleId() {
        return rewardRuleId;
    }

    public void setRewardRuleId(int rewardRuleId) {
        this.rewardRuleId = rewardRuleId;
    }

    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public Double getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Double createTime) {
        this.createTime = createTime;
    }

    public Double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Double updateTime) {
        this.updateTime = updateTime;
    }

    public int getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(int minAmt) {
        this.minAmt = minAmt;
    }

    public int getMaxAmt() {
        return maxAmt;
    }

    public void setMaxAmt(int maxAmt) {
        this.maxAmt = maxAmt;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is what the Parcelable contract
        // uses this bitmask to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence here is the wire format: the Parcel constructor reads the same types
        // in the same positions, so adding, removing or reordering a field must be done in both
        // places or every later field is read from the wrong bytes.
        dest.writeInt(this.couponId);
        dest.writeInt(this.totalCouponAmount);
        dest.writeInt(this.creditBal);
        dest.writeString(this.appUnit);
        dest.writeInt(this.rewardRuleId);
        dest.writeInt(this.rewardId);
        dest.writeInt(this.couponNum);
        // writeValue writes a type tag before the value, so a null timestamp is encoded as a null
        // tag instead of failing the way writeDouble would on an unboxed null.
        dest.writeValue(this.createTime);
        dest.writeValue(this.updateTime);
        dest.writeInt(this.minAmt);
        dest.writeInt(this.maxAmt);
    }

    /**
     * Used when the object is filled through setters; all ints start at 0 and the string and
     * timestamps at null.
     */
    public Recharge() {
    }

    protected Recharge(Parcel in) {
        this.couponId = in.readInt();
        this.totalCouponAmount = in.readInt();
        this.creditBal = in.readInt();
        this.appUnit = in.readString();
        this.rewardRuleId = in.readInt();
        this.rewardId = in.readInt();
        this.couponNum = in.readInt();
        // readValue returns whatever writeValue stored, either a Double or null, so the cast keeps
        // a missing timestamp as null.
        this.createTime = (Double) in.readValue(Double.class.getClassLoader());
        this.updateTime = (Double) in.readValue(Double.class.getClassLoader());
        this.minAmt = in.readInt();
        this.maxAmt = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild Recharge objects and arrays from a
     * Parcel; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<Recharge> CREATOR = new Parcelable.Creator<Recharge>() {
        @Override
        public Recharge createFromParcel(Parcel source) {
            return new Recharge(source);
        }

        @Override
        public Recharge[] newArray(int size) {
            return new Recharge[size];
        }
    };
}
