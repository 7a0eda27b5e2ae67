/*
 * Holds the pre-order setup passed between Android components: a base URL, a customer name and
 * phone, a contact, a station, a locker entry, a service-time entry and three independent
 * service-support flags. writeToParcel flattens it, and CREATOR rebuilds it by calling the Parcel
 * constructor. Those two methods must handle the same fields in the same order, because a Parcel
 * stores values in sequence with no field names.
 */
package com.bravivik.mai.main.preoders.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointData implements Parcelable{

    private String baseUrl;
    private ContactData contact;
    private String custName;
    private String custPhone;
    private StationData station;
    private SFLockerData lockers;
    private SFServiceTime fcServiceTime;
    private boolean suportHomeService;
    private boolean suportStoreService;
    private boolean suportFcService;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public ContactData getContact() {
        return contact;
    }

    public void setContact(ContactData contact) {
        this.contact = contact;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public StationData getStation() {
        return station;
    }

    public void setStation(StationData station) {
        this.station = station;
    }

    public SFLockerData getLockers() {
        return lockers;
    }

    public void setLockers(SFLockerData lockers) {
        this.lockers = lockers;
    }

    public SFServiceTime getFcServiceTime() {
        return fcServiceTime;
    }

    public void setFcServiceTime(SFServiceTime fcServiceTime) {
        this.fcServiceTime = fcServiceTime;
    }

    public boolean isSuportHomeService() {
        return suportHomeService;
    }

    public void setSuportHomeService(boolean suportHomeService) {
        this.suportHomeService = suportHomeService;
    }

    public boolean isSuportStoreService() {
        return suportStoreService;
    }

    public void setSuportStoreService(boolean suportStoreService) {
        this.suportStoreService = suportStoreService;
    }

    public boolean isSuportFcService() {
        return suportFcService;
    }

    public void setSuportFcService(boolean suportFcService) {
        this.suportFcService = suportFcService;
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are flagged for this object
        // or the objects nested in it.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.baseUrl);
        // writeParcelable records the nested object's class name ahead of its data so the reader
        // can find the matching CREATOR; a null reference is written as null and reads back as
        // null.
        dest.writeParcelable(this.contact, flags);
        dest.writeString(this.custName);
        dest.writeString(this.custPhone);
        dest.writeParcelable(this.station, flags);
        dest.writeParcelable(this.lockers, flags);
        dest.writeParcelable(this.fcServiceTime, flags);
        // Each flag becomes a single byte, 1 or 0; the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.suportHomeService ? (byte) 1 : (byte) 0);
        dest.writeByte(this.suportStoreService ? (byte) 1 : (byte) 0);
        dest.writeByte(this.suportFcService ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every reference null and every flag false until the setters fill them.
     */
    public AppointData() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: one string, the contact, two strings, the
     * station, the locker, the service time, then three flag bytes. Moving one line in either
     * method without the other shifts every later value. Each nested read passes that type's own
     * class loader so its CREATOR can be found.
     */
    protected AppointData(Parcel in) {
        this.baseUrl = in.readString();
        this.contact = in.readParcelable(ContactData.class.getClassLoader());
        this.custName = in.readString();
        this.custPhone = in.readString();
        this.station = in.readParcelable(StationData.class.getClassLoader());
        this.lockers = in.readParcelable(SFLockerData.class.getClassLoader());
        this.fcServiceTime = in.readParcelable(SFServiceTime.class.getClassLoader());
        this.suportHomeService = in.readByte() != 0;
        this.suportStoreService = in.readByte() != 0;
        this.suportFcService = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<AppointData> CREATOR = new Creator<AppointData>() {
        @Override
        public AppointData createFromParcel(Parcel source) {
            return new AppointData(source);
        }

        @Override
        public AppointData[] newArray(int size) {
            return new AppointData[size];
        }
    };

}
