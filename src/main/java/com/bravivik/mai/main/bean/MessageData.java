/*
 * Carries one message record, mostly String fields plus a few int identifiers and counters, with
 * getters, setters, a debugging toString and Parcelable support. It also travels nested inside
 * NewMessageData. Data enters through the setters or the Parcel constructor and leaves through the
 * getters, toString or writeToParcel. The nineteen fields are written and read back in one fixed
 * order, so any added field must sit at the same position in both methods.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageData implements Parcelable {
    private String sendTime;
    private String createTime;
    private String updateTime;
    private String imgUrl;
    /**
     * flgDisplay, hasRead and hasUrl are Strings, not booleans, so they hold whatever text the
     * source supplies; nothing here checks them.
     */
    private String flgDisplay;
    private int app;
    private int lifeTime;
    private int module;
    private String title;
    private int messageId;
    private String hasRead;
    private String hasUrl;
    private int sender;
    private int receiver;
    private String orderId;
    private String action;
    private String method;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * message and type are declared after the method accessors, but they are still part of the
     * parcel layout and are written last, after method.
     */
    private String message;
    private String type;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFlgDisplay() {
        return flgDisplay;
    }

    public void setFlgDisplay(String flgDisplay) {
        this.flgDisplay = flgDisplay;
    }

    public int getApp() {
        return app;
    }

    public void setApp(int app) {
        this.app = app;
    }

    public int getLifeTime() {
        return lifeTime;
    }

    public void setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getHasRead() {
        return hasRead;
    }

    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }

    public String getHasUrl() {
        return hasUrl;
    }

    public void setHasUrl(String hasUrl) {
        this.hasUrl = hasUrl;
    }

    public int getSender() {
        return sender;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public int getReceiver() {
        return receiver;
    }

    public void setReceiver(int receiver) {
        this.receiver = receiver;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Null String fields appear as the text null inside the quotes, and int fields that were
        // never set print as 0.
        return "MessageData{" +
                "sendTime='" + sendTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", flgDisplay='" + flgDisplay + '\'' +
                ", app=" + app +
                ", lifeTime=" + lifeTime +
                ", module=" + module +
                ", title='" + title + '\'' +
                ", messageId=" + messageId +
                ", hasRead='" + hasRead + '\'' +
                ", hasUrl='" + hasUrl + '\'' +
                ", sender=" + sender +
                ", receiver=" + receiver +
                ", orderId='" + orderId + '\'' +
                ", action='" + action + '\'' +
                ", method='" + method + '\'' +
                ", message='" + message + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which accepts null, so unset String fields come back as
        // null rather than as empty text.
        dest.writeString(this.sendTime);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.imgUrl);
        dest.writeString(this.flgDisplay);
        // The ints app, lifeTime and module sit between Strings. The constructor reads the same
        // mix at the same positions, and reading a String where an int was written would misalign
        // every later field.
        dest.writeInt(this.app);
        dest.writeInt(this.lifeTime);
        dest.writeInt(this.module);
        dest.writeString(this.title);
        dest.writeInt(this.messageId);
        dest.writeString(this.hasRead);
        dest.writeString(this.hasUrl);
        dest.writeInt(this.sender);
        dest.writeInt(this.receiver);
        dest.writeString(this.orderId);
        dest.writeString(this.action);
        dest.writeString(this.method);
        dest.writeString(this.message);
        dest.writeString(this.type);
    }

    public MessageData() {
    }

    /**
     * Mirrors writeToParcel field for field. The Parcel is consumed in sequence, so this order is
     * the wire format.
     */
    protected MessageData(Parcel in) {
        this.sendTime = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.imgUrl = in.readString();
        this.flgDisplay = in.readString();
        this.app = in.readInt();
        this.lifeTime = in.readInt();
        this.module = in.readInt();
        this.title = in.readString();
        this.messageId = in.readInt();
        this.hasRead = in.readString();
        this.hasUrl = in.readString();
        this.sender = in.readInt();
        this.receiver = in.readInt();
        this.orderId = in.readString();
        this.action = in.readString();
        this.method = in.readString();
        this.message = in.readString();
        this.type = in.readString();
    }

    /**
     * The framework finds this field by its exact name CREATOR. NewMessageData relies on it when
     * it reads nested MessageData values with readParcelable.
     */
    public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel source) {
            return new MessageData(source);
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };
}
