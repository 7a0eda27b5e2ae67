/*
 * Holds four string values (dv, ctc, sid, phone) with plain getters and setters, and makes them
 * Parcelable so they can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must keep the same field order, and the platform rebuilds instances through CREATOR.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备信息
 */

public class AppData implements Parcelable {

    private String dv;
    private String ctc;
    private String sid;
    private String phone;

    public String getDv() {
        return dv;
    }

    public void setDv(String dv) {
        this.dv = dv;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCtc() {
        return ctc;
    }

    public void setCtc(String ctc) {
        this.ctc = ctc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "AppData{" +
                "dv='" + dv + '\'' +
                ", ctc='" + ctc + '\'' +
                ", sid='" + sid + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dv);
        dest.writeString(this.ctc);
        dest.writeString(this.sid);
        dest.writeString(this.phone);
    }

    public AppData() {
    }

    protected AppData(Parcel in) {
        this.dv = in.readString();
        this.ctc = in.readString();
        this.sid = in.readString();
        this.phone = in.readString();
    }

    public static final Parcelable.Creator<AppData> CREATOR = new Parcelable.Creator<AppData>() {
        @Override
        public AppData createFromParcel(Parcel source) {
            return new AppData(source);
        }

        @Override
        public AppData[] newArray(int size) {
            return new AppData[size];
        }
    };
}
