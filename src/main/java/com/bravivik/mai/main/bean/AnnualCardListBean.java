/*
 * Carries an annual-card list entry whose amounts and dates are all strings, plus a nested
 * Description object, and passes it through Android Parcels. writeToParcel and the Parcel
 * constructor mirror each other field by field, and CREATOR ties them into the Parcelable
 * contract.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnualCardListBean implements Parcelable {

    /**
     * Amounts are kept as strings, so no parsing, arithmetic or rounding happens in this class.
     */
    private String currentAmount;
    private Description description;
    private String endDate;
    private String startDate;
    private String status;
    private String totalAmount;
    private String cardType;
    private String nextAmount;

    /**
     * description is printed through its own toString and, unlike the string fields, is not
     * quoted.
     */
    @Override
    public String toString() {
        return "AnnualCardListBean{" +
                "currentAmount='" + currentAmount + '\'' +
                ", description=" + description +
                ", endDate='" + endDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", status='" + status + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", cardType='" + cardType + '\'' +
                ", nextAmount='" + nextAmount + '\'' +
                '}';
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getNextAmount() {
        return nextAmount;
    }

    public void setNextAmount(String nextAmount) {
        this.nextAmount = nextAmount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * description is written with writeParcelable, which records its class name before its
     * contents; a null description is written as a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currentAmount);
        dest.writeParcelable(this.description, flags);
        dest.writeString(this.endDate);
        dest.writeString(this.startDate);
        dest.writeString(this.status);
        dest.writeString(this.totalAmount);
        dest.writeString(this.cardType);
        dest.writeString(this.nextAmount);
    }

    public AnnualCardListBean() {
    }

    protected AnnualCardListBean(Parcel in) {
        this.currentAmount = in.readString();
        // Description's class loader is passed so the nested object's class can be found on read;
        // a null marker yields null. The order of reads must match the writes above.
        this.description = in.readParcelable(Description.class.getClassLoader());
        this.endDate = in.readString();
        this.startDate = in.readString();
        this.status = in.readString();
        this.totalAmount = in.readString();
        this.cardType = in.readString();
        this.nextAmount = in.readString();
    }

    /**
     * Parcel uses CREATOR to rebuild entries one at a time and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<AnnualCardListBean> CREATOR = new Parcelable.Creator<AnnualCardListBean>() {
        @Override
        public AnnualCardListBean createFromParcel(Parcel source) {
            return new AnnualCardListBean(source);
        }

        @Override
        public AnnualCardListBean[] newArray(int size) {
            return new AnnualCardListBean[size];
        }
    };
}
