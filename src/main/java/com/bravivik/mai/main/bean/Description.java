/*
 * Holds a title, a paragraph and an array of table strings, and carries them through an Android
 * Parcel, including when nested inside CheckAnnualInfoData. The array goes across as a
 * length-prefixed string array. writeToParcel and the Parcel constructor must keep the same order:
 * paragraph, array, then title.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class Description implements Parcelable {
    private String paragraph;
    private String[] tableData;
    private String title;

    /**
     * Arrays.toString prints the contents, for example [a, b], and prints null when tableData is
     * null.
     */
    @Override
    public String toString() {
        return "Description{" +
                "paragraph='" + paragraph + '\'' +
                ", tableData=" + Arrays.toString(tableData) +
                ", title='" + title + '\'' +
                '}';
    }

    public String getParagraph() {
        return paragraph;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public String[] getTableData() {
        return tableData;
    }

    public void setTableData(String[] tableData) {
        this.tableData = tableData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paragraph);
        // Writes the length and then each element; a null array is written as length -1.
        dest.writeStringArray(this.tableData);
        dest.writeString(this.title);
    }

    public Description() {
    }

    protected Description(Parcel in) {
        this.paragraph = in.readString();
        // Allocates a new array from the written length, or returns null when a null array was
        // written.
        this.tableData = in.createStringArray();
        this.title = in.readString();
    }

    /**
     * readParcelable in CheckAnnualInfoData reaches this CREATOR to rebuild the nested object.
     */
    public static final Parcelable.Creator<Description> CREATOR = new Parcelable.Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel source) {
            return new Description(source);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };
}
