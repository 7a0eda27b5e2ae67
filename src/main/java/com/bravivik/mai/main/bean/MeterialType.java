/*
 * Holds one coded entry, made of an int sequence number, system and sub codes and labels, and a
 * status, as a Parcelable bean with getters, setters and toString. writeToParcel and the Parcel
 * constructor share one field order that must stay in step.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeterialType implements Parcelable {

    /**
     * subSeq is the only int and is written first, ahead of the five Strings.
     */
    private int subSeq;
    private String sysLabel;
    private String subCode;
    private String sysCode;
    private String subLabel;
    private String status;

    public int getSubSeq() {
        return subSeq;
    }

    public void setSubSeq(int subSeq) {
        this.subSeq = subSeq;
    }

    public String getSysLabel() {
        return sysLabel;
    }

    public void setSysLabel(String sysLabel) {
        this.sysLabel = sysLabel;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // String fields are shown in quotes with nulls as null; subSeq appears unquoted.
        return "MeterialType{" +
                "subSeq=" + subSeq +
                ", sysLabel='" + sysLabel + '\'' +
                ", subCode='" + subCode + '\'' +
                ", sysCode='" + sysCode + '\'' +
                ", subLabel='" + subLabel + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence is subSeq, sysLabel, subCode, sysCode, subLabel, status. Because the five
        // Strings share one type, swapping two of them in only one method would raise no error but
        // would silently exchange their values after unparcelling.
        dest.writeInt(this.subSeq);
        dest.writeString(this.sysLabel);
        dest.writeString(this.subCode);
        dest.writeString(this.sysCode);
        dest.writeString(this.subLabel);
        dest.writeString(this.status);
    }

    public MeterialType() {
    }

    protected MeterialType(Parcel in) {
        this.subSeq = in.readInt();
        this.sysLabel = in.readString();
        this.subCode = in.readString();
        this.sysCode = in.readString();
        this.subLabel = in.readString();
        this.status = in.readString();
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<MeterialType> CREATOR = new Creator<MeterialType>() {
        @Override
        public MeterialType createFromParcel(Parcel source) {
            return new MeterialType(source);
        }

        @Override
        public MeterialType[] newArray(int size) {
            return new MeterialType[size];
        }
    };
}
