/*
 * Summarises one order: id, creation time and display status strings, a total quantity, float
 * totals for amount and deduction, and a list of ChageOrderSimpleDatail items. It is Parcelable,
 * with writeToParcel and the protected constructor using one shared field sequence and CREATOR as
 * the entry point. The totals are stored as given; nothing here sums itemList to check
 * totalQuantity or totalAmount.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Self_customer_service_orderlist implements Parcelable {

    private String displayStatus;
    private String orderId;
    private String createTime;
    private int totalQuantity;
    /**
     * Parcelled element by element through ChageOrderSimpleDatail.CREATOR, so that class must
     * remain Parcelable.
     */
    private List<ChageOrderSimpleDatail> itemList;
    private float totalAmount;
    private float totalDeduction;

    @Override
    public String toString() {
        return "Self_customer_service_orderlist{" +
                "displayStatus='" + displayStatus + '\'' +
                ", orderId='" + orderId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", totalQuantity=" + totalQuantity +
                ", itemList=" + itemList +
                ", totalAmount=" + totalAmount +
                ", totalDeduction=" + totalDeduction +
                '}';
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public List<ChageOrderSimpleDatail> getItemList() {
        return itemList;
    }

    public void setItemList(List<ChageOrderSimpleDatail> itemList) {
        this.itemList = itemList;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getTotalDeduction() {
        return totalDeduction;
    }

    public void setTotalDeduction(float totalDeduction) {
        this.totalDeduction = totalDeduction;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence is three strings, an int, the typed list, then two floats; the list sits in the
        // middle, so any change to how it is written shifts the floats after it as well.
        dest.writeString(this.displayStatus);
        dest.writeString(this.orderId);
        dest.writeString(this.createTime);
        dest.writeInt(this.totalQuantity);
        dest.writeTypedList(this.itemList);
        dest.writeFloat(this.totalAmount);
        dest.writeFloat(this.totalDeduction);
    }

    /**
     * Default instance: strings and list are null, numbers 0.
     */
    public Self_customer_service_orderlist() {
    }

    /**
     * Reads back in the written sequence; createTypedArrayList returns null when a null list was
     * written and otherwise a new ArrayList built with the element CREATOR.
     */
    protected Self_customer_service_orderlist(Parcel in) {
        this.displayStatus = in.readString();
        this.orderId = in.readString();
        this.createTime = in.readString();
        this.totalQuantity = in.readInt();
        this.itemList = in.createTypedArrayList(ChageOrderSimpleDatail.CREATOR);
        this.totalAmount = in.readFloat();
        this.totalDeduction = in.readFloat();
    }

    public static final Creator<Self_customer_service_orderlist> CREATOR = new Creator<Self_customer_service_orderlist>() {
        @Override
        public Self_customer_service_orderlist createFromParcel(Parcel source) {
            return new Self_customer_service_orderlist(source);
        }

        @Override
        public Self_customer_service_orderlist[] newArray(int size) {
            return new Self_customer_service_orderlist[size];
        }
    };
}
