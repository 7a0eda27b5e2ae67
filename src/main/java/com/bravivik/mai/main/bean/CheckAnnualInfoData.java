/*
 * Holds amounts as doubles, four boolean flags, five display strings, an end month and a nested
 * Description, and passes them through an Android Parcel. writeToParcel and the protected Parcel
 * constructor must keep the same field order and types. Booleans travel as single bytes and the
 * Description as a nested Parcelable. Callers fill the object through setters after the no-arg
 * constructor, or get a rebuilt copy through CREATOR. toString includes the Description's own
 * toString, so one print shows both objects.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckAnnualInfoData implements Parcelable {
    /**
     * Amounts here are double, unlike the float prices in ChageOrderSimpleDatail, so they keep
     * about fifteen significant digits.
     */
    private double amount;
    private double totalAmount;
    private double currentMonthAmount;
    private double nextMonthAmount;
    /**
     * Four flags; each is written to the Parcel as a byte, 1 for true and 0 for false.
     */
    private boolean waitRecharge;
    private boolean showNextMonth;
    private boolean enableActive;
    private boolean showImmediately;
    /**
     * Display strings; any may be null, and writeString/readString carry a null through as null.
     */
    private String tips;
    private String endStr1;
    private String endStr2;
    private String startStr1;
    private String startStr2;
    private int endMonth;
    /**
     * Nested Parcelable that may be null; writeParcelable then writes a null marker and
     * readParcelable returns null.
     */
    private Description description;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getCurrentMonthAmount() {
        return currentMonthAmount;
    }

    public void setCurrentMonthAmount(double currentMonthAmount) {
        this.currentMonthAmount = currentMonthAmount;
    }

    public double getNextMonthAmount() {
        return nextMonthAmount;
    }

    public void setNextMonthAmount(double nextMonthAmount) {
        this.nextMonthAmount = nextMonthAmount;
    }

    public boolean isWaitRecharge() {
        return waitRecharge;
    }

    public void setWaitRecharge(boolean waitRecharge) {
        this.waitRecharge = waitRecharge;
    }

    public boolean isShowNextMonth() {
        return showNextMonth;
    }

    public void setShowNextMonth(boolean showNextMonth) {
        this.showNextMonth = showNextMonth;
    }

    public boolean isEnableActive() {
        return enableActive;
    }

    public void setEnableActive(boolean enableActive) {
        this.enableActive = enableActive;
    }

    public boolean isShowImmediately() {
        return showImmediately;
    }

    public void setShowImmediately(boolean showImmediately) {
        this.showImmediately = showImmediately;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getEndStr1() {
        return endStr1;
    }

    public void setEndStr1(String endStr1) {
        this.endStr1 = endStr1;
    }

    public String getEndStr2() {
        return endStr2;
    }

    public void setEndStr2(String endStr2) {
        this.endStr2 = endStr2;
    }

    public String getStartStr1() {
        return startStr1;
    }

    public void setStartStr1(String startStr1) {
        this.startStr1 = startStr1;
    }

    public String getStartStr2() {
        return startStr2;
    }

    public void setStartStr2(String startStr2) {
        this.startStr2 = startStr2;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Embeds description through its toString; a null description prints as null.
     */
    @Override
    public String toString() {
        return "CheckAnnualInfoData{" +
                "amount=" + amount +
                ", totalAmount=" + totalAmount +
                ", currentMonthAmount=" + currentMonthAmount +
                ", nextMonthAmount=" + nextMonthAmount +
                ", waitRecharge=" + waitRecharge +
                ", showNextMonth=" + showNextMonth +
                ", enableActive=" + enableActive +
                ", showImmediately=" + showImmediately +
                ", tips='" + tips + '\'' +
                ", endStr1='" + endStr1 + '\'' +
                ", endStr2='" + endStr2 + '\'' +
                ", startStr1='" + startStr1 + '\'' +
                ", startStr2='" + startStr2 + '\'' +
                ", endMonth=" + endMonth +
                ", description=" + description +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.amount);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.currentMonthAmount);
        dest.writeDouble(this.nextMonthAmount);
        // Parcel has no boolean write in this code, so each flag becomes one byte; the constructor
        // turns any nonzero byte back into true.
        dest.writeByte(this.waitRecharge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showNextMonth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showImmediately ? (byte) 1 : (byte) 0);
        dest.writeString(this.tips);
        dest.writeString(this.endStr1);
        dest.writeString(this.endStr2);
        dest.writeString(this.startStr1);
        dest.writeString(this.startStr2);
        dest.writeInt(this.endMonth);
        // Passes flags on to the nested Description; writeParcelable writes the class name ahead
        // of the data, and readParcelable uses that name to find Description's CREATOR.
        dest.writeParcelable(this.description, flags);
    }

    public CheckAnnualInfoData() {
    }

    protected CheckAnnualInfoData(Parcel in) {
        this.amount = in.readDouble();
        this.totalAmount = in.readDouble();
        this.currentMonthAmount = in.readDouble();
        this.nextMonthAmount = in.readDouble();
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false, matching
        // writeToParcel.
        this.waitRecharge = in.readByte() != 0;
        this.showNextMonth = in.readByte() != 0;
        this.enableActive = in.readByte() != 0;
        this.showImmediately = in.readByte() != 0;
        this.tips = in.readString();
        this.endStr1 = in.readString();
        this.endStr2 = in.readString();
        this.startStr1 = in.readString();
        this.startStr2 = in.readString();
        this.endMonth = in.readInt();
        // Uses Description's class loader so the named class can be resolved; it is read last
        // because it was written last.
        this.description = in.readParcelable(Description.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild this object; it just calls the Parcel constructor.
     */
    public static final Parcelable.Creator<CheckAnnualInfoData> CREATOR = new Parcelable.Creator<CheckAnnualInfoData>() {
        @Override
        public CheckAnnualInfoData createFromParcel(Parcel source) {
            return new CheckAnnualInfoData(source);
        }

        @Override
        public CheckAnnualInfoData[] newArray(int size) {
            return new CheckAnnualInfoData[size];
        }
    };
}
