/*
 * Groups five unread counters with four optional MessageData items in one Parcelable bean. Counts
 * are plain ints. Each message travels as a nested Parcelable, so writing it calls
 * MessageData.writeToParcel and reading it goes through MessageData.CREATOR. The five ints come
 * first and the four messages after, in one order that writeToParcel and the Parcel constructor
 * must share.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewMessageData implements Parcelable {

    /**
     * unread is set on its own; nothing here computes it from the other four counters.
     */
    private int unread;
    private int unread_order;
    private int unread_prop;
    private int unread_sys;
    private int unread_evt;
    /**
     * The message fields may be null. toString prints null for them, and writeParcelable and
     * readParcelable carry a null through the parcel.
     */
    private MessageData unread_evt_msg;
    private MessageData unread_order_msg;
    private MessageData unread_prop_msg;
    private MessageData unread_sys_msg;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getUnread_order() {
        return unread_order;
    }

    public void setUnread_order(int unread_order) {
        this.unread_order = unread_order;
    }

    public int getUnread_prop() {
        return unread_prop;
    }

    public void setUnread_prop(int unread_prop) {
        this.unread_prop = unread_prop;
    }

    public int getUnread_sys() {
        return unread_sys;
    }

    public void setUnread_sys(int unread_sys) {
        this.unread_sys = unread_sys;
    }

    public int getUnread_evt() {
        return unread_evt;
    }

    public void setUnread_evt(int unread_evt) {
        this.unread_evt = unread_evt;
    }

    public MessageData getUnread_evt_msg() {
        return unread_evt_msg;
    }

    public void setUnread_evt_msg(MessageData unread_evt_msg) {
        this.unread_evt_msg = unread_evt_msg;
    }

    public MessageData getUnread_order_msg() {
        return unread_order_msg;
    }

    public void setUnread_order_msg(MessageData unread_order_msg) {
        this.unread_order_msg = unread_order_msg;
    }

    public MessageData getUnread_prop_msg() {
        return unread_prop_msg;
    }

    public void setUnread_prop_msg(MessageData unread_prop_msg) {
        this.unread_prop_msg = unread_prop_msg;
    }

    public MessageData getUnread_sys_msg() {
        return unread_sys_msg;
    }

    public void setUnread_sys_msg(MessageData unread_sys_msg) {
        this.unread_sys_msg = unread_sys_msg;
    }

    @Override
    public String toString() {
        // Nested messages are printed with MessageData.toString, so one line can hold the full
        // text of up to four messages.
        return "NewMessageData{" +
                "unread=" + unread +
                ", unread_order=" + unread_order +
                ", unread_prop=" + unread_prop +
                ", unread_sys=" + unread_sys +
                ", unread_evt=" + unread_evt +
                ", unread_evt_msg=" + unread_evt_msg +
                ", unread_order_msg=" + unread_order_msg +
                ", unread_prop_msg=" + unread_prop_msg +
                ", unread_sys_msg=" + unread_sys_msg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five counters are written in declaration order and read back in the same order by
        // the constructor.
        dest.writeInt(this.unread);
        dest.writeInt(this.unread_order);
        dest.writeInt(this.unread_prop);
        dest.writeInt(this.unread_sys);
        dest.writeInt(this.unread_evt);
        // writeParcelable records the class name before the object's own fields and passes the
        // same flags down to MessageData.writeToParcel. The message order evt, order, prop, sys
        // differs from the counter order and must match the reads below.
        dest.writeParcelable(this.unread_evt_msg, flags);
        dest.writeParcelable(this.unread_order_msg, flags);
        dest.writeParcelable(this.unread_prop_msg, flags);
        dest.writeParcelable(this.unread_sys_msg, flags);
    }

    public NewMessageData() {
    }

    protected NewMessageData(Parcel in) {
        this.unread = in.readInt();
        this.unread_order = in.readInt();
        this.unread_prop = in.readInt();
        this.unread_sys = in.readInt();
        this.unread_evt = in.readInt();
        // The MessageData class loader is passed so the class name stored by writeParcelable can
        // be resolved to MessageData and its CREATOR. The four reads follow the same evt, order,
        // prop, sys order used when writing.
        this.unread_evt_msg = in.readParcelable(MessageData.class.getClassLoader());
        this.unread_order_msg = in.readParcelable(MessageData.class.getClassLoader());
        this.unread_prop_msg = in.readParcelable(MessageData.class.getClassLoader());
        this.unread_sys_msg = in.readParcelable(MessageData.class.getClassLoader());
    }

    /**
     * createFromParcel rebuilds the outer object, which in turn rebuilds each nested message.
     * newArray allocates a null-filled array.
     */
    public static final Creator<NewMessageData> CREATOR = new Creator<NewMessageData>() {
        @Override
        public NewMessageData createFromParcel(Parcel source) {
            return new NewMessageData(source);
        }

        @Override
        public NewMessageData[] newArray(int size) {
            return new NewMessageData[size];
        }
    };
}
