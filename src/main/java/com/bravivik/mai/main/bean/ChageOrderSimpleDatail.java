/*
 * Carries one order line's figures (area, unit, price, item price and material id), plus string
 * codes for item, order, finish and sale type, through an Android Parcel. writeToParcel and the
 * protected Parcel constructor form a pair that must list the fields in the same order and types.
 * CREATOR hands an incoming Parcel to that constructor. Setters let callers fill the object after
 * the no-arg constructor, and toString prints every field.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChageOrderSimpleDatail implements Parcelable {
    /**
     * Quotes the String fields but not the numbers, so a null String prints as 'null' inside
     * quotes.
     */
    @Override
    public String toString() {
        return "ChageOrderSimpleDatail{" +
                "area=" + area +
                ", itemId='" + itemId + '\'' +
                ", unit=" + unit +
                ", orderId='" + orderId + '\'' +
                ", price=" + price +
                ", itemPrice=" + itemPrice +
                ", materialId=" + materialId +
                ", finishCode='" + finishCode + '\'' +
                ", saleType='" + saleType + '\'' +
                '}';
    }

    /**
     * Prices and area are float, which holds about seven significant decimal digits, so these
     * amounts are approximate.
     */
    private float area;
    private String itemId;
    private float unit;
    private String orderId;
    private float price;
    private float itemPrice;
    private int materialId;
    private String finishCode;
    private String saleType;

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public float getUnit() {
        return unit;
    }

    public void setUnit(float unit) {
        this.unit = unit;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(float itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getFinishCode() {
        return finishCode;
    }

    public void setFinishCode(String finishCode) {
        this.finishCode = finishCode;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields in declaration order, mixing float, String and int; the Parcel keeps
     * no field names, so the reader relies entirely on matching this sequence. Swapping price and
     * itemPrice here but not in the constructor would silently exchange the two values on the
     * receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.area);
        dest.writeString(this.itemId);
        dest.writeFloat(this.unit);
        dest.writeString(this.orderId);
        dest.writeFloat(this.price);
        dest.writeFloat(this.itemPrice);
        dest.writeInt(this.materialId);
        dest.writeString(this.finishCode);
        dest.writeString(this.saleType);
    }

    public ChageOrderSimpleDatail() {
    }

    /**
     * Reads in the same order writeToParcel wrote. Being protected, it cannot be called from
     * outside the package except by subclasses, so other code goes through CREATOR.
     */
    protected ChageOrderSimpleDatail(Parcel in) {
        this.area = in.readFloat();
        this.itemId = in.readString();
        this.unit = in.readFloat();
        this.orderId = in.readString();
        this.price = in.readFloat();
        this.itemPrice = in.readFloat();
        this.materialId = in.readInt();
        this.finishCode = in.readString();
        this.saleType = in.readString();
    }

    /**
     * Rebuilds an instance from a Parcel via the protected constructor; newArray returns an array
     * of nulls.
     */
    public static final Parcelable.Creator<ChageOrderSimpleDatail> CREATOR = new Parcelable.Creator<ChageOrderSimpleDatail>() {
        @Override
        public ChageOrderSimpleDatail createFromParcel(Parcel source) {
            return new ChageOrderSimpleDatail(source);
        }

        @Override
        public ChageOrderSimpleDatail[] newArray(int size) {
            return new ChageOrderSimpleDatail[size];
        }
    };
}
