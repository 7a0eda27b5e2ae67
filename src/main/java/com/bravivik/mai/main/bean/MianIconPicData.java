/*
 * Carries the same six fields as MeterialType plus a url and a name, with getters, setters,
 * toString and Parcelable support. Instances are written with writeToParcel and rebuilt through
 * CREATOR and the protected constructor, which reads the eight fields back in the order they were
 * written.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MianIconPicData implements Parcelable {

    /**
     * url and name are plain Strings; nothing here checks their form, and either may be null.
     */
    private String url;
    private String name;
    private int subSeq;
    private String sysLabel;
    private String subCode;
    private String sysCode;
    private String subLabel;
    private String status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
        // Fields print in declaration order, with Strings quoted and nulls shown as null.
        return "MianIconPicData{" +
                "url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", subSeq=" + subSeq +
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
        // url and name go first, then subSeq, then the five Strings in the same order MeterialType
        // uses. The constructor below must follow this exact layout.
        dest.writeString(this.url);
        dest.writeString(this.name);
        // subSeq is the only int and sits third. Reading it as a String on the other side would
        // consume the wrong bytes and misplace every later field.
        dest.writeInt(this.subSeq);
        dest.writeString(this.sysLabel);
        dest.writeString(this.subCode);
        dest.writeString(this.sysCode);
        dest.writeString(this.subLabel);
        dest.writeString(this.status);
    }

    public MianIconPicData() {
    }

    /**
     * Reads in the same sequence as writeToParcel, since the Parcel holds values by position and
     * carries no field names.
     */
    protected MianIconPicData(Parcel in) {
        this.url = in.readString();
        this.name = in.readString();
        this.subSeq = in.readInt();
        this.sysLabel = in.readString();
        this.subCode = in.readString();
        this.sysCode = in.readString();
        this.subLabel = in.readString();
        this.status = in.readString();
    }

    /**
     * Required under this exact name for the framework to unparcel the class; createFromParcel
     * delegates to the constructor above.
     */
    public static final Creator<MianIconPicData> CREATOR = new Creator<MianIconPicData>() {
        @Override
        public MianIconPicData createFromParcel(Parcel source) {
            return new MianIconPicData(source);
        }

        @Override
        public MianIconPicData[] newArray(int size) {
            return new MianIconPicData[size];
        }
    };
}
