/*
 * Holds one delivery order's courier, timing, lot, charge and evaluation fields. It is a
 * Parcelable, so the record can pass between Android components. Unlike the other records, every
 * timestamp here is a String, and the two money values are floats. writeToParcel and the protected
 * Parcel constructor share one sequence of 22 values, and CREATOR ties the constructor to the
 * platform. The three eval fields were declared after the rest, and they are also written and read
 * last.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticsData implements Parcelable {

    private String sendCourierName;
    private String sendCourierPhone;
    private String finishCode;
    private String displayStatus;
    private String orderId;
    /**
     * Times are kept as text exactly as set, with no parsing, so any format the caller supplies is
     * stored and printed unchanged.
     */
    private String createTime;
    private String updateTime;
    private String remark;
    /**
     * Ints default to 0, so a record that never had a courier or station set reports 0 for these
     * ids.
     */
    private int sendCourierId;
    private int sendStationId;
    private String signatureTime;
    private String lotId;
    private String lotType;
    private String expectSendTime;
    private String fctRtnShipmentId;
    private String fctRtnShipmentId2;
    /**
     * Money values are floats. writeFloat and readFloat keep the exact float bits, but a value
     * like 0.1 is already stored as the nearest float, about 0.100000001.
     */
    private float subTotal;
    private float deliveryFee;
    private String status;


    /**
     * The evaluation fields are plain strings holding whatever the caller sets; no score range is
     * checked here.
     */
    private String evalLogistics;
    private String evalWash;
    private String evalRemark;

    public String getEvalLogistics() {
        return evalLogistics;
    }

    public void setEvalLogistics(String evalLogistics) {
        this.evalLogistics = evalLogistics;
    }

    public String getEvalWash() {
        return evalWash;
    }

    public void setEvalWash(String evalWash) {
        this.evalWash = evalWash;
    }

    public String getEvalRemark() {
        return evalRemark;
    }

    public void setEvalRemark(String evalRemark) {
        this.evalRemark = evalRemark;
    }

    @Override
    public String toString() {
        // Every field appears in declaration order. Null strings print as 'null' and the floats
        // print through Float.toString, so 0.1f prints as 0.1.
        return "LogisticsData{" +
                "sendCourierName='" + sendCourierName + '\'' +
                ", sendCourierPhone='" + sendCourierPhone + '\'' +
                ", finishCode='" + finishCode + '\'' +
                ", displayStatus='" + displayStatus + '\'' +
                ", orderId='" + orderId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", remark='" + remark + '\'' +
                ", sendCourierId=" + sendCourierId +
                ", sendStationId=" + sendStationId +
                ", signatureTime='" + signatureTime + '\'' +
                ", lotId='" + lotId + '\'' +
                ", lotType='" + lotType + '\'' +
                ", expectSendTime='" + expectSendTime + '\'' +
                ", fctRtnShipmentId='" + fctRtnShipmentId + '\'' +
                ", fctRtnShipmentId2='" + fctRtnShipmentId2 + '\'' +
                ", subTotal=" + subTotal +
                ", deliveryFee=" + deliveryFee +
                ", status='" + status + '\'' +
                ", evalLogistics='" + evalLogistics + '\'' +
                ", evalWash='" + evalWash + '\'' +
                ", evalRemark='" + evalRemark + '\'' +
                '}';
    }

    public String getSendCourierName() {
        return sendCourierName;
    }

    public void setSendCourierName(String sendCourierName) {
        this.sendCourierName = sendCourierName;
    }

    public String getSendCourierPhone() {
        return sendCourierPhone;
    }

    public void setSendCourierPhone(String sendCourierPhone) {
        this.sendCourierPhone = sendCourierPhone;
    }

    public String getFinishCode() {
        return finishCode;
    }

    public void setFinishCode(String finishCode) {
        this.finishCode = finishCode;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSendCourierId() {
        return sendCourierId;
    }

    public void setSendCourierId(int sendCourierId) {
        this.sendCourierId = sendCourierId;
    }

    public int getSendStationId() {
        return sendStationId;
    }

    public void setSendStationId(int sendStationId) {
        this.sendStationId = sendStationId;
    }

    public String getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(String signatureTime) {
        this.signatureTime = signatureTime;
    }

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getLotType() {
        return lotType;
    }

    public void setLotType(String lotType) {
        this.lotType = lotType;
    }

    public String getExpectSendTime() {
        return expectSendTime;
    }

    public void setExpectSendTime(String expectSendTime) {
        this.expectSendTime = expectSendTime;
    }

    public String getFctRtnShipmentId() {
        return fctRtnShipmentId;
    }

    public void setFctRtnShipmentId(String fctRtnShipmentId) {
        this.fctRtnShipmentId = fctRtnShipmentId;
    }

    public String getFctRtnShipmentId2() {
        return fctRtnShipmentId2;
    }

    public void setFctRtnShipmentId2(String fctRtnShipmentId2) {
        this.fctRtnShipmentId2 = fctRtnShipmentId2;
    }

    public float getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(float subTotal) {
        this.subTotal = subTotal;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(float deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sendCourierName);
        dest.writeString(this.sendCourierPhone);
        dest.writeString(this.finishCode);
        dest.writeString(this.displayStatus);
        dest.writeString(this.orderId);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.remark);
        dest.writeInt(this.sendCourierId);
        dest.writeInt(this.sendStationId);
        dest.writeString(this.signatureTime);
        dest.writeString(this.lotId);
        dest.writeString(this.lotType);
        dest.writeString(this.expectSendTime);
        dest.writeString(this.fctRtnShipmentId);
        dest.writeString(this.fctRtnShipmentId2);
        // The two floats come after the sixteenth string; a reader that took a double here would
        // consume 8 bytes and misalign everything after it.
        dest.writeFloat(this.subTotal);
        dest.writeFloat(this.deliveryFee);
        dest.writeString(this.status);
        // The evaluation strings are written last, and the constructor reads them last.
        dest.writeString(this.evalLogistics);
        dest.writeString(this.evalWash);
        dest.writeString(this.evalRemark);
    }

    /**
     * Leaves strings null and numbers at 0 until setters or a JSON mapper fill them.
     */
    public LogisticsData() {
    }

    /**
     * Each read takes the next value in sequence, so this block must keep the same order and types
     * as writeToParcel.
     */
    protected LogisticsData(Parcel in) {
        this.sendCourierName = in.readString();
        this.sendCourierPhone = in.readString();
        this.finishCode = in.readString();
        this.displayStatus = in.readString();
        this.orderId = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.remark = in.readString();
        this.sendCourierId = in.readInt();
        this.sendStationId = in.readInt();
        this.signatureTime = in.readString();
        this.lotId = in.readString();
        this.lotType = in.readString();
        this.expectSendTime = in.readString();
        this.fctRtnShipmentId = in.readString();
        this.fctRtnShipmentId2 = in.readString();
        this.subTotal = in.readFloat();
        this.deliveryFee = in.readFloat();
        this.status = in.readString();
        this.evalLogistics = in.readString();
        this.evalWash = in.readString();
        this.evalRemark = in.readString();
    }

    /**
     * The platform resolves this field by the name CREATOR when it rebuilds a LogisticsData from a
     * Parcel.
     */
    public static final Creator<LogisticsData> CREATOR = new Creator<LogisticsData>() {
        @Override
        public LogisticsData createFromParcel(Parcel source) {
            return new LogisticsData(source);
        }

        @Override
        public LogisticsData[] newArray(int size) {
            // Returns an array of null slots for the platform to fill.
            return new LogisticsData[size];
        }
    };
}
