/*
 * Holds one input for a material: its id, a price type, a price kept as a string, a float unit and
 * a list of Attr specs. It is Parcelable with a fixed write and read sequence that ends with the
 * typed spec list, and CREATOR rebuilds instances through the protected constructor.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopInputData implements Parcelable {

    private int materialId;
    private String priceType;
    private String price;
    /**
     * Stored as a primitive float but exposed as Float: getUnit autoboxes, and setUnit unboxes, so
     * passing null to it throws NullPointerException.
     */
    private float unit;
    private List<Attr> spec;

    @Override
    public String toString() {
        return "ShopInputData{" +
                "materialId=" + materialId +
                ", priceType='" + priceType + '\'' +
                ", price='" + price + '\'' +
                ", unit=" + unit +
                ", spec=" + spec +
                '}';
    }

    public List<Attr> getSpec() {
        return spec;
    }

    public void setSpec(List<Attr> spec) {
        this.spec = spec;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Float getUnit() {
        return unit;
    }

    public void setUnit(Float unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.materialId);
        dest.writeString(this.priceType);
        dest.writeString(this.price);
        // unit is written as a plain float and spec last through Attr's own parcelling; the
        // constructor reads them in the same order, and a null spec list comes back as null.
        dest.writeFloat(this.unit);
        dest.writeTypedList(this.spec);
    }

    public ShopInputData() {
    }

    protected ShopInputData(Parcel in) {
        this.materialId = in.readInt();
        this.priceType = in.readString();
        this.price = in.readString();
        this.unit = in.readFloat();
        this.spec = in.createTypedArrayList(Attr.CREATOR);
    }

    public static final Parcelable.Creator<ShopInputData> CREATOR = new Parcelable.Creator<ShopInputData>() {
        @Override
        public ShopInputData createFromParcel(Parcel source) {
            return new ShopInputData(source);
        }

        @Override
        public ShopInputData[] newArray(int size) {
            return new ShopInputData[size];
        }
    };
}
