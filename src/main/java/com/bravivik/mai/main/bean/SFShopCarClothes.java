/*
 * Bundles a quantity, two amounts kept as strings and a list of OrderSimpleDetail items, and makes
 * the whole group Parcelable so the items travel with it; writeToParcel and the protected
 * constructor share one field sequence and CREATOR rebuilds instances from it.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SFShopCarClothes implements Parcelable {

    private int quantity;
    private String totalPrice;
    private String amount;
    /**
     * Each element is parcelled through OrderSimpleDetail's own writeToParcel and CREATOR, so that
     * class must stay Parcelable.
     */
    private List<OrderSimpleDetail> items;

    public SFShopCarClothes() {
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<OrderSimpleDetail> getItems() {
        return items;
    }

    public void setItems(List<OrderSimpleDetail> items) {
        this.items = items;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.quantity);
        dest.writeString(this.totalPrice);
        // items is written before amount although amount is declared earlier, and the constructor
        // reads in this written order. writeTypedList marks a null list with -1 and
        // createTypedArrayList turns that back into null, so null and empty lists stay distinct.
        dest.writeTypedList(this.items);
        dest.writeString(this.amount);
    }

    protected SFShopCarClothes(Parcel in) {
        this.quantity = in.readInt();
        this.totalPrice = in.readString();
        this.items = in.createTypedArrayList(OrderSimpleDetail.CREATOR);
        this.amount = in.readString();
    }

    public static final Creator<SFShopCarClothes> CREATOR = new Creator<SFShopCarClothes>() {
        @Override
        public SFShopCarClothes createFromParcel(Parcel source) {
            return new SFShopCarClothes(source);
        }

        @Override
        public SFShopCarClothes[] newArray(int size) {
            return new SFShopCarClothes[size];
        }
    };
}
