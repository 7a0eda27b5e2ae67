/*
 * Holds the full details of one order as plain mutable fields and moves them between Android
 * components through a Parcel. Callers either build an instance with the no-argument constructor
 * and setters, or receive one from CREATOR, which hands the Parcel to the protected constructor. A
 * Parcel carries no field names, so writeToParcel and that constructor must handle the fields in
 * exactly the same sequence and with matching types. The accessors do no checking or conversion,
 * so amounts and times that are stored as text stay text. toString prints every field on one line
 * for logging.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable lets an instance travel in an Intent or Bundle extra. There is no equals
 * or hashCode, so two instances holding the same values still compare unequal and hash
 * differently.
 */
public class OrderDetails implements Parcelable {

    /**
     * Most identifiers, names, phone numbers, addresses and timestamps are Strings with no format
     * check. They stay null until a setter or the Parcel constructor assigns them.
     */
    private String custId;
    private String updateTime;
    private String createTime;
    private String sendName;
    private String getName;
    private String sendPhone;
    private String getPhone;
    private String sendAddress;
    private String getAddress;
    private String handleStatus;
    private String orderId;
    /**
     * Courier and station ids are ints, so an id that was never set reads as 0, not null, and
     * callers cannot tell "unset" apart from a real id of 0.
     */
    private int getCourierId;
    private String displayStatus;
    /**
     * The total is text, so any arithmetic needs parsing by the caller. writeToParcel sends it
     * with writeString, not as a number.
     */
    private String totalAmount;
    private String signatureTime;
    private String getTime;
    /**
     * totalQuantity is declared next to the time fields, but in the Parcel it is written much
     * later, after traceNo. The Parcel sequence is its own contract and does not follow the
     * declaration order.
     */
    private int totalQuantity;

    private int sendCourierId;
    private int sendStationId;
    private int lotNumber;

    /**
     * seqOrderId is a separate String from orderId; nothing here links or derives one from the
     * other.
     */
    private String seqOrderId;
    private String remark;
    private String invoiceTitle;
    private String invoiceMailBox;
    private int getDistrict;
    /**
     * getCity is a String, while getDistrict, getProvince and all three send-side region fields
     * are ints. The Parcel code uses writeString and readString for this field only, so changing
     * its type means changing both calls together.
     */
    private String getCity;
    private int getProvince;
    private int sendDistrict;
    private int sendCity;
    private int sendProvince;
    private String getCourierName;
    private String getCourierPhone;
    private String traceNo;

    private String stnGoShipmentId;
    private int getStationId;

    /**
     * facAmount is an int, so it holds whole numbers only, unlike totalAmount, which is text.
     */
    private int facAmount;
    private String exceptionReason;
    private String bulkyItemStatus;
    private String invoiceStatus;//Y:开发票
    private String invoiceNo;//增值电票号

    /**
     * Because the flag is a String, callers must compare it with equals; an unset value is null
     * and matches neither flag value.
     */
    private String isRewash;//Y:重洗单；N:普通单
    private String rawOrderId;//如果是重洗单有对应的普通单订单号

    /**
     * Defaults to 0 when never set or when the Parcel carried 0.
     */
    private int rewashNum;//重洗单对应普通单重洗次数
    private String remark2;//备注2
    private String remark3;//备注3

    // 理赔额(原金额)
    private String self_amount;
    /**
     * Unlike self_amount just above, which is text, this amount is an int. It is parceled with
     * writeInt immediately after self_amount's writeString.
     */
    private int self_repaireAmount;

    /**
     * Both amend status fields are free Strings; no value set is checked or restricted here.
     */
    private String amendPaymentStatus;

    private String amendStatus;

    // 百式抵扣金额
    private float amendAmount;

    /**
     * signTime is a double and is kept apart from the String signatureTime. It is the only double
     * in the class and goes through writeDouble and readDouble, while amendAmount, written just
     * before it, uses the float pair.
     */
    private double signTime;

    private String sendCourierName;
    private String sendCourierPhone;

    private String expectSendTime;//预计配送时间
    /**
     * An instance built with the no-argument constructor starts at 0 here, which by the field's
     * own note means evaluation is allowed until a setter says otherwise.
     */
    private int isEvalLimit;//0可评价1不可

    private String source;//订单来源

    /**
     * The four fc accessors sit above their field declarations. Java resolves fields anywhere in
     * the class body, so this placement has no effect.
     */
    public String getFcStatusDes() {
        return fcStatusDes;
    }

    public void setFcStatusDes(String fcStatusDes) {
        this.fcStatusDes = fcStatusDes;
    }

    public int getFcStatus() {
        return fcStatus;
    }

    public void setFcStatus(int fcStatus) {
        this.fcStatus = fcStatus;
    }

    public String getFcSaveCode() {
        return fcSaveCode;
    }

    public void setFcSaveCode(String fcSaveCode) {
        this.fcSaveCode = fcSaveCode;
    }

    public String getFcSaveCodeTime() {
        return fcSaveCodeTime;
    }

    public void setFcSaveCodeTime(String fcSaveCodeTime) {
        this.fcSaveCodeTime = fcSaveCodeTime;
    }

    /**
     * The fc group is declared last and is also the last four values written to and read from the
     * Parcel. Any new field should be appended after fcStatusDes in both writeToParcel and the
     * Parcel constructor.
     */
    private int fcStatus;//全程探针状态 0-初始化 1-正常  -2 异常
    private String fcSaveCode;//颜色全程探针当前使用的编码
    private String fcSaveCodeTime;//颜色全程探针当前使用的编码的生效时间
    private String fcStatusDes;//颜色全程探针状态描述

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    /**
     * Fields whose names start with get receive a second Get in their accessors, as getName
     * becomes getGetName. Bean-style tools that derive property names from accessors therefore see
     * a property called getName.
     */
    public String getGetName() {
        return getName;
    }

    public void setGetName(String getName) {
        this.getName = getName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getGetPhone() {
        return getPhone;
    }

    public void setGetPhone(String getPhone) {
        this.getPhone = getPhone;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getGetAddress() {
        return getAddress;
    }

    public void setGetAddress(String getAddress) {
        this.getAddress = getAddress;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getGetCourierId() {
        return getCourierId;
    }

    public void setGetCourierId(int getCourierId) {
        this.getCourierId = getCourierId;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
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

    public int getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(int lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(String signatureTime) {
        this.signatureTime = signatureTime;
    }

    public String getSeqOrderId() {
        return seqOrderId;
    }

    public void setSeqOrderId(String seqOrderId) {
        this.seqOrderId = seqOrderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceMailBox() {
        return invoiceMailBox;
    }

    public void setInvoiceMailBox(String invoiceMailBox) {
        this.invoiceMailBox = invoiceMailBox;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public int getGetDistrict() {
        return getDistrict;
    }

    public void setGetDistrict(int getDistrict) {
        this.getDistrict = getDistrict;
    }

    public String getGetCity() {
        return getCity;
    }

    public void setGetCity(String getCity) {
        this.getCity = getCity;
    }

    public int getGetProvince() {
        return getProvince;
    }

    public void setGetProvince(int getProvince) {
        this.getProvince = getProvince;
    }

    public int getSendDistrict() {
        return sendDistrict;
    }

    public void setSendDistrict(int sendDistrict) {
        this.sendDistrict = sendDistrict;
    }

    public int getSendCity() {
        return sendCity;
    }

    public void setSendCity(int sendCity) {
        this.sendCity = sendCity;
    }

    public int getSendProvince() {
        return sendProvince;
    }

    public void setSendProvince(int sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getGetCourierName() {
        return getCourierName;
    }

    public void setGetCourierName(String getCourierName) {
        this.getCourierName = getCourierName;
    }

    public String getGetCourierPhone() {
        return getCourierPhone;
    }

    public void setGetCourierPhone(String getCourierPhone) {
        this.getCourierPhone = getCourierPhone;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getFacAmount() {
        return facAmount;
    }

    public void setFacAmount(int facAmount) {
        this.facAmount = facAmount;
    }

    public String getStnGoShipmentId() {
        return stnGoShipmentId;
    }

    public void setStnGoShipmentId(String stnGoShipmentId) {
        this.stnGoShipmentId = stnGoShipmentId;
    }

    public int getGetStationId() {
        return getStationId;
    }

    public void setGetStationId(int getStationId) {
        this.getStationId = getStationId;
    }

    public String getExceptionReason() {
        return exceptionReason;
    }

    public void setExceptionReason(String exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    public String getBulkyItemStatus() {
        return bulkyItemStatus;
    }

    public void setBulkyItemStatus(String bulkyItemStatus) {
        this.bulkyItemStatus = bulkyItemStatus;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getIsRewash() {
        return isRewash;
    }

    public void setIsRewash(String isRewash) {
        this.isRewash = isRewash;
    }

    public String getRawOrderId() {
        return rawOrderId;
    }

    public void setRawOrderId(String rawOrderId) {
        this.rawOrderId = rawOrderId;
    }

    public int getRewashNum() {
        return rewashNum;
    }

    public void setRewashNum(int rewashNum) {
        this.rewashNum = rewashNum;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public String getSelf_amount() {
        return self_amount;
    }

    public void setSelf_amount(String self_amount) {
        this.self_amount = self_amount;
    }

    public int getSelf_repaireAmount() {
        return self_repaireAmount;
    }

    public void setSelf_repaireAmount(int self_repaireAmount) {
        this.self_repaireAmount = self_repaireAmount;
    }

    public String getAmendPaymentStatus() {
        return amendPaymentStatus;
    }

    public void setAmendPaymentStatus(String amendPaymentStatus) {
        this.amendPaymentStatus = amendPaymentStatus;
    }

    public String getAmendStatus() {
        return amendStatus;
    }

    public void setAmendStatus(String amendStatus) {
        this.amendStatus = amendStatus;
    }

    public float getAmendAmount() {
        return amendAmount;
    }

    public void setAmendAmount(float amendAmount) {
        this.amendAmount = amendAmount;
    }

    public double getSignTime() {
        return signTime;
    }

    public void setSignTime(double signTime) {
        this.signTime = signTime;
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

    public String getExpectSendTime() {
        return expectSendTime;
    }

    public void setExpectSendTime(String expectSendTime) {
        this.expectSendTime = expectSendTime;
    }

    public int getIsEvalLimit() {
        return isEvalLimit;
    }

    public void setIsEvalLimit(int isEvalLimit) {
        this.isEvalLimit = isEvalLimit;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Fields appear in the same sequence as writeToParcel. String values are wrapped in single
        // quotes, so a null one prints as 'null', while numbers print bare; for example an unset
        // courier id shows as getCourierId=0.
        return "OrderDetails{" +
                "custId='" + custId + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", sendName='" + sendName + '\'' +
                ", getName='" + getName + '\'' +
                ", sendPhone='" + sendPhone + '\'' +
                ", getPhone='" + getPhone + '\'' +
                ", sendAddress='" + sendAddress + '\'' +
                ", getAddress='" + getAddress + '\'' +
                ", handleStatus='" + handleStatus + '\'' +
                ", orderId='" + orderId + '\'' +
                ", getCourierId=" + getCourierId +
                ", displayStatus='" + displayStatus + '\'' +
                ", sendCourierId=" + sendCourierId +
                ", sendStationId=" + sendStationId +
                ", lotNumber=" + lotNumber +
                ", totalAmount='" + totalAmount + '\'' +
                ", signatureTime='" + signatureTime + '\'' +
                ", seqOrderId='" + seqOrderId + '\'' +
                ", remark='" + remark + '\'' +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", invoiceMailBox='" + invoiceMailBox + '\'' +
                ", getTime='" + getTime + '\'' +
                ", getDistrict=" + getDistrict +
                ", getCity='" + getCity + '\'' +
                ", getProvince=" + getProvince +
                ", sendDistrict=" + sendDistrict +
                ", sendCity=" + sendCity +
                ", sendProvince=" + sendProvince +
                ", getCourierName='" + getCourierName + '\'' +
                ", getCourierPhone='" + getCourierPhone + '\'' +
                ", traceNo='" + traceNo + '\'' +
                ", totalQuantity=" + totalQuantity +
                ", facAmount=" + facAmount +
                ", stnGoShipmentId='" + stnGoShipmentId + '\'' +
                ", getStationId=" + getStationId +
                ", exceptionReason='" + exceptionReason + '\'' +
                ", bulkyItemStatus='" + bulkyItemStatus + '\'' +
                ", invoiceStatus='" + invoiceStatus + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", isRewash='" + isRewash + '\'' +
                ", rawOrderId='" + rawOrderId + '\'' +
                ", rewashNum=" + rewashNum +
                ", remark2='" + remark2 + '\'' +
                ", remark3='" + remark3 + '\'' +
                ", self_amount='" + self_amount + '\'' +
                ", self_repaireAmount=" + self_repaireAmount +
                ", amendPaymentStatus='" + amendPaymentStatus + '\'' +
                ", amendStatus='" + amendStatus + '\'' +
                ", amendAmount=" + amendAmount +
                ", signTime=" + signTime +
                ", sendCourierName='" + sendCourierName + '\'' +
                ", sendCourierPhone='" + sendCourierPhone + '\'' +
                ", expectSendTime='" + expectSendTime + '\'' +
                ", isEvalLimit=" + isEvalLimit +
                ", source='" + source + '\'' +
                ", fcStatus=" + fcStatus +
                ", fcSaveCode='" + fcSaveCode + '\'' +
                ", fcSaveCodeTime='" + fcSaveCodeTime + '\'' +
                ", fcStatusDes='" + fcStatusDes + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor; every field is a String or a primitive.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All 60 fields are written exactly once each, in a sequence that follows neither the
        // declaration order nor the alphabet; flags is not used. getCourierId is the twelfth value
        // and displayStatus the thirteenth. If the constructor read them the other way round, it
        // would interpret an int as a String and shift every value after it.
        dest.writeString(this.custId);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.sendName);
        dest.writeString(this.getName);
        dest.writeString(this.sendPhone);
        dest.writeString(this.getPhone);
        dest.writeString(this.sendAddress);
        dest.writeString(this.getAddress);
        dest.writeString(this.handleStatus);
        dest.writeString(this.orderId);
        // An int written here must be read back with readInt at the same position in the
        // constructor. An unset int goes out as 0, not as a missing value.
        dest.writeInt(this.getCourierId);
        dest.writeString(this.displayStatus);
        dest.writeInt(this.sendCourierId);
        dest.writeInt(this.sendStationId);
        dest.writeInt(this.lotNumber);
        dest.writeString(this.totalAmount);
        dest.writeString(this.signatureTime);
        dest.writeString(this.seqOrderId);
        dest.writeString(this.remark);
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.invoiceMailBox);
        dest.writeString(this.getTime);
        dest.writeInt(this.getDistrict);
        dest.writeString(this.getCity);
        dest.writeInt(this.getProvince);
        dest.writeInt(this.sendDistrict);
        dest.writeInt(this.sendCity);
        dest.writeInt(this.sendProvince);
        dest.writeString(this.getCourierName);
        dest.writeString(this.getCourierPhone);
        dest.writeString(this.traceNo);
        dest.writeInt(this.totalQuantity);
        dest.writeInt(this.facAmount);
        dest.writeString(this.stnGoShipmentId);
        dest.writeInt(this.getStationId);
        dest.writeString(this.exceptionReason);
        dest.writeString(this.bulkyItemStatus);
        dest.writeString(this.invoiceStatus);
        dest.writeString(this.invoiceNo);
        dest.writeString(this.isRewash);
        dest.writeString(this.rawOrderId);
        dest.writeInt(this.rewashNum);
        dest.writeString(this.remark2);
        dest.writeString(this.remark3);
        dest.writeString(this.self_amount);
        dest.writeInt(this.self_repaireAmount);
        dest.writeString(this.amendPaymentStatus);
        dest.writeString(this.amendStatus);
        // amendAmount goes out as a float and signTime as a double, and the two occupy different
        // amounts of space in the Parcel. The constructor must therefore call readFloat and then
        // readDouble at exactly this point.
        dest.writeFloat(this.amendAmount);
        dest.writeDouble(this.signTime);
        dest.writeString(this.sendCourierName);
        dest.writeString(this.sendCourierPhone);
        dest.writeString(this.expectSendTime);
        dest.writeInt(this.isEvalLimit);
        dest.writeString(this.source);
        // The fc values close the sequence; the constructor reads them as the final int and three
        // Strings.
        dest.writeInt(this.fcStatus);
        dest.writeString(this.fcSaveCode);
        dest.writeString(this.fcSaveCodeTime);
        dest.writeString(this.fcStatusDes);
    }

    /**
     * Leaves every String null and every number 0 until setters are called.
     */
    public OrderDetails() {
    }

    /**
     * Reads values from the Parcel's current position in the order writeToParcel wrote them. If
     * the writer and this reader disagree by a single entry or type, every later field receives a
     * shifted value, and there is no check to catch it.
     */
    protected OrderDetails(Parcel in) {
        this.custId = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.sendName = in.readString();
        this.getName = in.readString();
        this.sendPhone = in.readString();
        this.getPhone = in.readString();
        this.sendAddress = in.readString();
        this.getAddress = in.readString();
        this.handleStatus = in.readString();
        this.orderId = in.readString();
        this.getCourierId = in.readInt();
        this.displayStatus = in.readString();
        this.sendCourierId = in.readInt();
        this.sendStationId = in.readInt();
        this.lotNumber = in.readInt();
        this.totalAmount = in.readString();
        this.signatureTime = in.readString();
        this.seqOrderId = in.readString();
        this.remark = in.readString();
        this.invoiceTitle = in.readString();
        this.invoiceMailBox = in.readString();
        this.getTime = in.readString();
        this.getDistrict = in.readInt();
        this.getCity = in.readString();
        this.getProvince = in.readInt();
        this.sendDistrict = in.readInt();
        this.sendCity = in.readInt();
        this.sendProvince = in.readInt();
        this.getCourierName = in.readString();
        this.getCourierPhone = in.readString();
        this.traceNo = in.readString();
        this.totalQuantity = in.readInt();
        this.facAmount = in.readInt();
        this.stnGoShipmentId = in.readString();
        this.getStationId = in.readInt();
        this.exceptionReason = in.readString();
        this.bulkyItemStatus = in.readString();
        this.invoiceStatus = in.readString();
        this.invoiceNo = in.readString();
        this.isRewash = in.readString();
        this.rawOrderId = in.readString();
        this.rewashNum = in.readInt();
        this.remark2 = in.readString();
        this.remark3 = in.readString();
        this.self_amount = in.readString();
        this.self_repaireAmount = in.readInt();
        this.amendPaymentStatus = in.readString();
        this.amendStatus = in.readString();
        this.amendAmount = in.readFloat();
        this.signTime = in.readDouble();
        this.sendCourierName = in.readString();
        this.sendCourierPhone = in.readString();
        this.expectSendTime = in.readString();
        this.isEvalLimit = in.readInt();
        this.source = in.readString();
        this.fcStatus = in.readInt();
        this.fcSaveCode = in.readString();
        this.fcSaveCodeTime = in.readString();
        this.fcStatusDes = in.readString();
    }

    /**
     * The Android framework looks up a public static field named CREATOR to unparcel this class,
     * so its name and modifiers must stay exactly as they are.
     */
    public static final Parcelable.Creator<OrderDetails> CREATOR = new Parcelable.Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the read sequence is kept in that one
            // place only.
            return new OrderDetails(source);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; it is used when an array
            // of these objects is unparceled.
            return new OrderDetails[size];
        }
    };
}
