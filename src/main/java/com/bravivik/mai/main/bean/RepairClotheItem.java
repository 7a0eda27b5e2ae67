/*
 * Holds the ids of an item, its amendment, a material and an order, together with a type and a
 * status string, a price and a unit price as floats, and two time strings. It implements
 * Parcelable so single items and lists of them can be passed between Android components;
 * writeToParcel and the protected constructor share one field sequence, and CREATOR rebuilds
 * instances from it. Self_MatrailRepairListData groups a list of these items alongside a
 * MaterialList.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairClotheItem implements Parcelable{

    private String createTime;
    private int itemAmendId;
    private int itemId;
    private String amendType;
    private int materialId;
    /**
     * A String, unlike the int ids beside it, so it is parcelled with writeString and may be null.
     */
    private String orderId;
    /**
     * price and priceUnit are independent fields; nothing in this class computes one from the
     * other.
     */
    private float price;
    private String updateTime;
    private float priceUnit;
    private String status;

    @Override
    public String toString() {
        return "RepairClotheItem{" +
                "createTime='" + createTime + '\'' +
                ", itemAmendId=" + itemAmendId +
                ", itemId=" + itemId +
                ", amendType='" + amendType + '\'' +
                ", materialId=" + materialId +
                ", orderId='" + orderId + '\'' +
                ", price=" + price +
                ", updateTime='" + updateTime + '\'' +
                ", priceUnit=" + priceUnit +
                ", status='" + status + '\'' +
                '}';
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getItemAmendId() {
        return itemAmendId;
    }

    public void setItemAmendId(int itemAmendId) {
        this.itemAmendId = itemAmendId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getAmendType() {
        return amendType;
    }

    public void setAmendType(String amendType) {
        this.amendType = amendType;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public float getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(float priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence starts with a string, createTime, rather than an int; the constructor must
        // read a string first too, or every following int and float would be misread.
        dest.writeString(this.createTime);
        dest.writeInt(this.itemAmendId);
        dest.writeInt(this.itemId);
        dest.writeString(this.amendType);
        dest.writeInt(this.materialId);
        dest.writeString(this.orderId);
        dest.writeFloat(this.price);
        dest.writeString(this.updateTime);
        dest.writeFloat(this.priceUnit);
        dest.writeString(this.status);
    }

    public RepairClotheItem() {
    }

    /**
     * Mirrors writeToParcel field by field: string, int, int, string, int, string, float, string,
     * float, string.
     */
    protected RepairClotheItem(Parcel in) {
        this.createTime = in.readString();
        this.itemAmendId = in.readInt();
        this.itemId = in.readInt();
        this.amendType = in.readString();
        this.materialId = in.readInt();
        this.orderId = in.readString();
        this.price = in.readFloat();
        this.updateTime = in.readString();
        this.priceUnit = in.readFloat();
        this.status = in.readString();
    }

    /**
     * Creator resolves to Parcelable's nested interface through the implements clause;
     * createFromParcel delegates to the constructor and newArray returns an array of the requested
     * size with null elements.
     */
    public static final Creator<RepairClotheItem> CREATOR = new Creator<RepairClotheItem>() {
        @Override
        public RepairClotheItem createFromParcel(Parcel source) {
            return new RepairClotheItem(source);
        }

        @Override
        public RepairClotheItem[] newArray(int size) {
            return new RepairClotheItem[size];
        }
    };
}
