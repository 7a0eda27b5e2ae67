/*
 * Holds one record with customer and record ids, a full amount and a remaining amount as floats,
 * and dates plus a status kept as unparsed strings. It is Parcelable: writeToParcel emits the nine
 * fields in declaration order and the protected constructor reads them back in that same order,
 * with CREATOR as the entry point Android uses. Nothing here relates amount to remainAmount or
 * validates the dates, so callers must apply any such rule.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedListData implements Parcelable {

    private int custId;
    private int redUniqueId;
    /**
     * Single-precision float, so fractional amounts are kept only approximately; a value such as
     * 0.1 is not stored exactly.
     */
    private float amount;
    /**
     * Dates stay as whatever string the source supplied; no format is enforced or parsed here.
     */
    private String createTime;
    private String updateTime;
    private int custRedId;
    private float remainAmount;
    private String expireDate;
    private String status;

    @Override
    public String toString() {
        return "RedListData{" +
                "custId=" + custId +
                ", redUniqueId=" + redUniqueId +
                ", amount=" + amount +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", custRedId=" + custRedId +
                ", remainAmount=" + remainAmount +
                ", expireDate='" + expireDate + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public int getRedUniqueId() {
        return redUniqueId;
    }

    public void setRedUniqueId(int redUniqueId) {
        this.redUniqueId = redUniqueId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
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

    public int getCustRedId() {
        return custRedId;
    }

    public void setCustRedId(int custRedId) {
        this.custRedId = custRedId;
    }

    public float getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(float remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is custId, redUniqueId, amount, createTime, updateTime, custRedId, remainAmount,
        // expireDate, status; the constructor depends on this exact sequence, so a change here
        // needs the same change there.
        dest.writeInt(this.custId);
        dest.writeInt(this.redUniqueId);
        dest.writeFloat(this.amount);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.custRedId);
        dest.writeFloat(this.remainAmount);
        dest.writeString(this.expireDate);
        dest.writeString(this.status);
    }

    /**
     * Used when the object is filled by setters; numeric fields begin at 0 and strings at null.
     */
    public RedListData() {
    }

    /**
     * Each read consumes the next value writeToParcel wrote, so the types must line up one to one:
     * two ints, a float, two strings, an int, a float, two strings.
     */
    protected RedListData(Parcel in) {
        this.custId = in.readInt();
        this.redUniqueId = in.readInt();
        this.amount = in.readFloat();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.custRedId = in.readInt();
        this.remainAmount = in.readFloat();
        this.expireDate = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<RedListData> CREATOR = new Parcelable.Creator<RedListData>() {
        @Override
        public RedListData createFromParcel(Parcel source) {
            return new RedListData(source);
        }

        @Override
        public RedListData[] newArray(int size) {
            return new RedListData[size];
        }
    };
}
