/*
 * Carries two integer scores and a text comment for one evaluation, and can be passed between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor both use
 * the sequence int, int, String, and CREATOR links that constructor to the platform.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalElvationData implements Parcelable {

    private int delivery_score;
    private int wash_score;
    private String elvtionContent;

    @Override
    public String toString() {
        // A null elvtionContent prints as 'null' inside the quotes, because string concatenation
        // turns null into that text.
        return "LocalElvationData{" +
                "delivery_score=" + delivery_score +
                ", wash_score=" + wash_score +
                ", elvtionContent='" + elvtionContent + '\'' +
                '}';
    }

    public int getDelivery_score() {
        return delivery_score;
    }

    public void setDelivery_score(int delivery_score) {
        this.delivery_score = delivery_score;
    }

    public int getWash_score() {
        return wash_score;
    }

    public void setWash_score(int wash_score) {
        this.wash_score = wash_score;
    }

    public String getElvtionContent() {
        return elvtionContent;
    }

    public void setElvtionContent(String elvtionContent) {
        this.elvtionContent = elvtionContent;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of two ints and then a string must match the reads at 296–298.
        dest.writeInt(this.delivery_score);
        dest.writeInt(this.wash_score);
        dest.writeString(this.elvtionContent);
    }

    /**
     * Scores start at 0 and the comment at null until the setters are called.
     */
    public LocalElvationData() {
    }

    protected LocalElvationData(Parcel in) {
        this.delivery_score = in.readInt();
        this.wash_score = in.readInt();
        this.elvtionContent = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances.
     */
    public static final Creator<LocalElvationData> CREATOR = new Creator<LocalElvationData>() {
        @Override
        public LocalElvationData createFromParcel(Parcel source) {
            return new LocalElvationData(source);
        }

        @Override
        public LocalElvationData[] newArray(int size) {
            return new LocalElvationData[size];
        }
    };
}
