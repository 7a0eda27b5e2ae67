/*
 * Carries a boolean status, a status description and two lists of description strings through a
 * Parcel. writeToParcel writes the flag as a byte, then the string, then both lists with
 * writeStringList. The constructor reads them back in that order and uses createStringArrayList to
 * build new lists.
 */
package com.bravivik.mai.main.preoders.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SFServiceTime implements Parcelable{

    private boolean status;
    private String statusDes;//状态描述
    private List<String> serviceTimeDes;//丰巢服务时间描述
    private List<String> stopTimeDes;//丰巢服务暂停时间描述

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public List<String> getServiceTimeDes() {
        return serviceTimeDes;
    }

    public void setServiceTimeDes(List<String> serviceTimeDes) {
        this.serviceTimeDes = serviceTimeDes;
    }

    public List<String> getStopTimeDes() {
        return stopTimeDes;
    }

    public void setStopTimeDes(List<String> stopTimeDes) {
        this.stopTimeDes = stopTimeDes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status is written as 1 or 0 and reads back as true for any non-zero byte.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.statusDes);
        dest.writeStringList(this.serviceTimeDes);
        dest.writeStringList(this.stopTimeDes);
    }

    public SFServiceTime() {
    }

    protected SFServiceTime(Parcel in) {
        this.status = in.readByte() != 0;
        this.statusDes = in.readString();
        // createStringArrayList returns a new ArrayList instead of filling one. The two lists must
        // be read in the order they were written: service times, then stop times.
        this.serviceTimeDes = in.createStringArrayList();
        this.stopTimeDes = in.createStringArrayList();
    }

    public static final Creator<SFServiceTime> CREATOR = new Creator<SFServiceTime>() {
        @Override
        public SFServiceTime createFromParcel(Parcel source) {
            return new SFServiceTime(source);
        }

        @Override
        public SFServiceTime[] newArray(int size) {
            return new SFServiceTime[size];
        }
    };

}
