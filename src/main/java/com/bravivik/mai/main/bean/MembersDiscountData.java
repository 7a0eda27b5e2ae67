/*
 * Holds one set of discount values (a customer id, a discount id, a rate and four time values) as
 * getter/setter properties that can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the seven fields in the same order.
 * The CREATOR field is what the framework calls to rebuild an instance from a Parcel.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MembersDiscountData implements Parcelable {
    /**
     * The four time fields are stored as double, unlike the String time fields in the other beans
     * here, and this class does no conversion on them.
     */
    private double createTime;
    private int custId;
    private int discountId;
    private double discountRate;
    private double endDate;
    private double startDate;
    private double updateTime;
    public double getCreateTime() {
        return createTime;
    }

    public void setCreateTime(double createTime) {
        this.createTime = createTime;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public double getEndDate() {
        return endDate;
    }

    public void setEndDate(double endDate) {
        this.endDate = endDate;
    }

    public double getStartDate() {
        return startDate;
    }

    public void setStartDate(double startDate) {
        this.startDate = startDate;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is createTime, custId, discountId, discountRate, endDate, startDate, updateTime.
        // The Parcel constructor reads in exactly this sequence, so changing one side without the
        // other shifts every later value into the wrong field.
        dest.writeDouble(this.createTime);
        dest.writeInt(this.custId);
        dest.writeInt(this.discountId);
        dest.writeDouble(this.discountRate);
        dest.writeDouble(this.endDate);
        dest.writeDouble(this.startDate);
        dest.writeDouble(this.updateTime);
    }

    public MembersDiscountData() {
    }

    protected MembersDiscountData(Parcel in) {
        this.createTime = in.readDouble();
        this.custId = in.readInt();
        this.discountId = in.readInt();
        this.discountRate = in.readDouble();
        this.endDate = in.readDouble();
        this.startDate = in.readDouble();
        this.updateTime = in.readDouble();
    }

    /**
     * The Parcelable framework looks this up by name. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of the given size filled with nulls.
     */
    public static final Creator<MembersDiscountData> CREATOR = new Creator<MembersDiscountData>() {
        @Override
        public MembersDiscountData createFromParcel(Parcel source) {
            return new MembersDiscountData(source);
        }

        @Override
        public MembersDiscountData[] newArray(int size) {
            return new MembersDiscountData[size];
        }
    };
}
