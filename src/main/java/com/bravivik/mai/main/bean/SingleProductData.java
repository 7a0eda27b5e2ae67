/*
 * Holds one product's id, discount rate, link, sale and material prices, city code, material name
 * and category, and makes the object a Parcelable so Android can pass it between components.
 * writeToParcel and the Parcel constructor must visit the eight fields in the same order and with
 * the same types. CREATOR hands each incoming Parcel to that constructor. The getters and setters
 * do no checks, so any string may be null and any number may be zero.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleProductData implements Parcelable {

    private int id;
    private double discountRate;
    private String url;
    private double salePrice;
    private double materialPrice;
    private int city;
    private String materialName;
    private String cate;

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // this is used to regenerate your object. All Parcelables must have a CREATOR that implements these two methods
    public static final Creator<SingleProductData> CREATOR = new Creator<SingleProductData>() {
        @Override
        public SingleProductData createFromParcel(Parcel source) {
            return new SingleProductData(source);
        }

        @Override
        public SingleProductData[] newArray(int size) {
            return new SingleProductData[size];
        }
    };

    /**
     * Unset string fields print as the text null inside the quotes, so a missing value is still
     * visible in the logs.
     */
    @Override
    public String toString() {
        return "SingleProductData{" +
                "id=" + id +
                ", discountRate=" + discountRate +
                ", url='" + url + '\'' +
                ", salePrice=" + salePrice +
                ", materialPrice=" + materialPrice +
                ", city=" + city +
                ", materialName='" + materialName + '\'' +
                ", cate='" + cate + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getMaterialPrice() {
        return materialPrice;
    }

    public void setMaterialPrice(double materialPrice) {
        this.materialPrice = materialPrice;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    /**
     * Leaves the numbers at zero and the strings at null. Callers that build the object field by
     * field with the setters need this constructor.
     */
    public SingleProductData() {
    }

    // this constructor is used by above CREATOR. Order is important here. You must read in same order as you write down (as below)
    protected SingleProductData(Parcel in) {
        // Reads follow the write order exactly: int, double, string, double, double, int, string,
        // string. If two reads are swapped, every value after that point is read from the wrong
        // position.
        this.id = in.readInt();
        this.discountRate = in.readDouble();
        this.url = in.readString();
        this.salePrice = in.readDouble();
        this.materialPrice = in.readDouble();
        this.city = in.readInt();
        this.materialName = in.readString();
        this.cate = in.readString();
    }

    // override this to write out to parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used because no field is itself a Parcelable. A new field must be added
        // both here and in the Parcel constructor, at the same position in each.
        dest.writeInt(this.id);
        dest.writeDouble(this.discountRate);
        dest.writeString(this.url);
        dest.writeDouble(this.salePrice);
        dest.writeDouble(this.materialPrice);
        dest.writeInt(this.city);
        dest.writeString(this.materialName);
        dest.writeString(this.cate);
    }
}
