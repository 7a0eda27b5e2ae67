/*
 * Carries one record made of a key, a value, an id and a type, and makes it a Parcelable so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor both use the order key,
 * value, id, type. CREATOR rebuilds instances through that constructor.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SysGlobalList implements Parcelable {

    private String gKey;
    private String gValue;
    private int gId;
    private String gType;

    @Override
    public String toString() {
        return "SysGlobalList{" +
                "gKey='" + gKey + '\'' +
                ", gValue='" + gValue + '\'' +
                ", gId=" + gId +
                ", gType='" + gType + '\'' +
                '}';
    }

    public String getgKey() {
        return gKey;
    }

    public void setgKey(String gKey) {
        this.gKey = gKey;
    }

    public String getgValue() {
        return gValue;
    }

    public void setgValue(String gValue) {
        this.gValue = gValue;
    }

    public int getgId() {
        return gId;
    }

    public void setgId(int gId) {
        this.gId = gId;
    }

    public String getgType() {
        return gType;
    }

    public void setgType(String gType) {
        this.gType = gType;
    }

    /**
     * Returns 0 because none of the four fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SysGlobalList> CREATOR = new Creator<SysGlobalList>() {
        @Override
        public SysGlobalList createFromParcel(Parcel in) {
            return new SysGlobalList(in);
        }

        @Override
        public SysGlobalList[] newArray(int size) {
            return new SysGlobalList[size];
        }
    };

    /**
     * Lets callers fill the object through the setters. gId starts at 0 and the three strings
     * start as null.
     */
    public SysGlobalList() {
    }

    /**
     * The order must match writeToParcel: two strings, then an int, then a string. A mismatch
     * shifts every value read after it.
     */
    protected SysGlobalList(Parcel in) {
        this.gKey = in.readString();
        this.gValue = in.readString();
        this.gId = in.readInt();
        this.gType = in.readString();
    }

    // override this to write out to parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later must be written here and read in the Parcel constructor at the
        // same position.
        dest.writeString(this.gKey);
        dest.writeString(this.gValue);
        dest.writeInt(this.gId);
        dest.writeString(this.gType);
    }
}
