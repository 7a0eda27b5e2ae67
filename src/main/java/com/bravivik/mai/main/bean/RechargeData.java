/*
 * Holds two amounts kept as strings, with no numeric parsing, and makes them Parcelable by writing
 * and reading both in one fixed order; CREATOR rebuilds instances through the protected Parcel
 * constructor.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeData implements Parcelable{

    private String rechargeMoney;
    private String discountMoney;

    @Override
    public String toString() {
        return "RechargeData{" +
                "rechargeMoney='" + rechargeMoney + '\'' +
                ", discountMoney='" + discountMoney + '\'' +
                '}';
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // rechargeMoney must go first and discountMoney second, mirroring the constructor below;
        // writeString accepts null, so an unset value survives the round trip as null.
        dest.writeString(this.rechargeMoney);
        dest.writeString(this.discountMoney);
    }

    public RechargeData() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping the two lines would silently
     * exchange the values.
     */
    protected RechargeData(Parcel in) {
        this.rechargeMoney = in.readString();
        this.discountMoney = in.readString();
    }

    public static final Parcelable.Creator<RechargeData> CREATOR = new Parcelable.Creator<RechargeData>() {
        @Override
        public RechargeData createFromParcel(Parcel source) {
            return new RechargeData(source);
        }

        @Override
        public RechargeData[] newArray(int size) {
            return new RechargeData[size];
        }
    };
}
