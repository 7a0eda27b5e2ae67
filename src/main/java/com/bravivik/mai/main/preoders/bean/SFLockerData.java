/*
 * Describes one locker site and carries it across a Parcel. It holds an address, city, district
 * and province names, distance text, a locker code, a list of coordinates, counts of free big,
 * middle and small cells, and an integer status. writeToParcel and the Parcel constructor mirror
 * each other field by field, with the coordinate list handled last; CREATOR connects the
 * constructor to Android's Parcelable lookup. Values are stored as given: distance stays text, and
 * nothing checks that the cell counts are non-negative.
 */
package com.bravivik.mai.main.preoders.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SFLockerData implements Parcelable{

    private String address;//地址
    private int bigCellAvailable;//可用的大格口
    private String cityName;//所在城市名称
    private String dictName;//所在区域名称
    private String distance;//距离
    /**
     * getAddress is a separate field from address, with the accessors getGetAddress and
     * setGetAddress; the two strings are parceled independently.
     */
    private String getAddress;
    private String lockerCode;//智能柜编号
    /**
     * setLocation stores the caller's list reference itself, so later changes to that list show
     * through getLocation.
     */
    private List<Double> location;//经纬度信息
    private int middleCellAvailable;//可用的中格口
    private String provinceName;//省份名称
    private int smallCellAvailable;//可用的小格口
    private int status;//智能柜可用状态

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getBigCellAvailable() {
        return bigCellAvailable;
    }

    public void setBigCellAvailable(int bigCellAvailable) {
        this.bigCellAvailable = bigCellAvailable;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGetAddress() {
        return getAddress;
    }

    public void setGetAddress(String getAddress) {
        this.getAddress = getAddress;
    }

    public String getLockerCode() {
        return lockerCode;
    }

    public void setLockerCode(String lockerCode) {
        this.lockerCode = lockerCode;
    }

    public int getMiddleCellAvailable() {
        return middleCellAvailable;
    }

    public void setMiddleCellAvailable(int middleCellAvailable) {
        this.middleCellAvailable = middleCellAvailable;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getSmallCellAvailable() {
        return smallCellAvailable;
    }

    public void setSmallCellAvailable(int smallCellAvailable) {
        this.smallCellAvailable = smallCellAvailable;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Double> getLocation() {
        return location;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeInt(this.bigCellAvailable);
        dest.writeString(this.cityName);
        dest.writeString(this.dictName);
        dest.writeString(this.distance);
        dest.writeString(this.getAddress);
        dest.writeString(this.lockerCode);
        dest.writeInt(this.middleCellAvailable);
        dest.writeString(this.provinceName);
        dest.writeInt(this.smallCellAvailable);
        dest.writeInt(this.status);
        // writeList writes the size and then each element with a type tag, which lets the
        // constructor read the entries back with the Double class loader. location comes after
        // status here, matching its place at the end of the reads.
        dest.writeList(this.location);
    }

    public SFLockerData() {
    }

    /**
     * Reads follow the write sequence: a string, an int, five strings, an int, a string, two ints,
     * then the list. Swapping reads of different types misaligns every field after them.
     */
    protected SFLockerData(Parcel in) {
        this.address = in.readString();
        this.bigCellAvailable = in.readInt();
        this.cityName = in.readString();
        this.dictName = in.readString();
        this.distance = in.readString();
        this.getAddress = in.readString();
        this.lockerCode = in.readString();
        this.middleCellAvailable = in.readInt();
        this.provinceName = in.readString();
        this.smallCellAvailable = in.readInt();
        this.status = in.readInt();
        // A fresh ArrayList is created first because readList fills an existing list rather than
        // returning one. As a result, location is never null after unparceling, even when the list
        // that was written was empty.
        this.location=new ArrayList<>();
        in.readList(this.location,Double.class.getClassLoader());
    }

    public static final Creator<SFLockerData> CREATOR = new Creator<SFLockerData>() {
        @Override
        public SFLockerData createFromParcel(Parcel source) {
            return new SFLockerData(source);
        }

        @Override
        public SFLockerData[] newArray(int size) {
            return new SFLockerData[size];
        }
    };

}
