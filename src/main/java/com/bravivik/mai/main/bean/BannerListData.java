/*
 * Holds one banner entry (a float id and four strings) and carries it through an Android Parcel.
 * The shown code has getters but no setters, so it fills fields only in the Parcel constructor.
 * The no-arg constructor leaves the id at 0 and the strings null.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerListData implements Parcelable {
    /**
     * Stored as a float, so whole-number ids above 2^24 (16,777,216) can no longer be told apart
     * from their neighbours.
     */
    private float carouselId;
    private String carouselUrlPath;
    private String carouselH5Link;
    private String path;
    private String userName;

    public float getCarouselId() {
        return carouselId;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public String getCarouselUrlPath() {
        return carouselUrlPath;
    }

    public String getCarouselH5Link() {
        return carouselH5Link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id first, then the four strings; the Parcel constructor must read them back in
     * exactly this order and with the same types, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.carouselId);
        dest.writeString(this.carouselUrlPath);
        dest.writeString(this.carouselH5Link);
        dest.writeString(this.path);
        dest.writeString(this.userName);
    }

    public BannerListData() {
    }

    /**
     * Mirrors writeToParcel field by field; a null string written with writeString comes back as
     * null.
     */
    protected BannerListData(Parcel in) {
        this.carouselId = in.readFloat();
        this.carouselUrlPath = in.readString();
        this.carouselH5Link = in.readString();
        this.path = in.readString();
        this.userName = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<BannerListData> CREATOR = new Parcelable.Creator<BannerListData>() {
        @Override
        public BannerListData createFromParcel(Parcel source) {
            return new BannerListData(source);
        }

        @Override
        public BannerListData[] newArray(int size) {
            return new BannerListData[size];
        }
    };
}
