/*
 * Describes one coupon and carries it through an Android Parcel. It holds a display amount, ids
 * and type, names, status, start, end and creation times, rule text, use conditions, a maximum
 * deduction and a prefix/suffix pair. Fields are declared in three scattered groups, but
 * writeToParcel and the protected Parcel constructor follow their own fixed order and must match
 * each other, not the declaration order. Setters fill the object after the no-arg constructor,
 * CREATOR rebuilds it, and toString lists all nineteen fields.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountData implements Parcelable {
    /**
     * Amount kept as a String, separate from the numeric maxDeduction field.
     */
    private String displayAmount;
    private int custCouponId;
    private int couponType;

    private String couponName;
    private String couponTypeName;
    private String status;
    /**
     * Times are doubles; whole-number values up to 2^53 (about 9.0e15) are held exactly, so a
     * large integer time value passes through unchanged.
     */
    private double startTime;
    private double endTime;
    private double createTime;
    private String ruleName;
    private String conXml;

    /**
     * Three more Strings; like the others they may be null and pass through the Parcel as null.
     */
    private String markFlg;
    private String appDesc;
    private String reserved2;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * prefix and suffix are declared between accessors, but they are the last two values written
     * to the Parcel, after useConDes.
     */
    private String prefix;


    private String suffix;

    public String getDisplayAmount() {
        return displayAmount;
    }

    public void setDisplayAmount(String displayAmount) {
        this.displayAmount = displayAmount;
    }

    public int getCustCouponId() {
        return custCouponId;
    }

    public void setCustCouponId(int custCouponId) {
        this.custCouponId = custCouponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public double getCreateTime() {
        return createTime;
    }

    public void setCreateTime(double createTime) {
        this.createTime = createTime;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getConXml() {
        return conXml;
    }

    public void setConXml(String conXml) {
        this.conXml = conXml;
    }

    public String getMarkFlg() {
        return markFlg;
    }

    public void setMarkFlg(String markFlg) {
        this.markFlg = markFlg;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public float getMaxDeduction() {
        return maxDeduction;
    }

    public void setMaxDeduction(float maxDeduction) {
        this.maxDeduction = maxDeduction;
    }

    public String getUseConAmount() {
        return useConAmount;
    }

    public void setUseConAmount(String useConAmount) {
        this.useConAmount = useConAmount;
    }

    public String getUseConDes() {
        return useConDes;
    }

    public void setUseConDes(String useConDes) {
        this.useConDes = useConDes;
    }

    /**
     * Declared at the end of the field list but written in the middle of the Parcel, right after
     * reserved2; the constructor follows the Parcel order, not this position.
     */
    private float maxDeduction;
    private String useConAmount;
    private String useConDes;

    /**
     * Quotes String fields and prints numbers bare. Double.toString switches to scientific
     * notation for large values, so a time of 1.5e12 prints as 1.5E12.
     */
    @Override
    public String toString() {
        return "DiscountData{" +
                "displayAmount='" + displayAmount + '\'' +
                ", custCouponId=" + custCouponId +
                ", couponType=" + couponType +
                ", couponName='" + couponName + '\'' +
                ", couponTypeName='" + couponTypeName + '\'' +
                ", status='" + status + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", createTime=" + createTime +
                ", ruleName='" + ruleName + '\'' +
                ", conXml='" + conXml + '\'' +
                ", markFlg='" + markFlg + '\'' +
                ", appDesc='" + appDesc + '\'' +
                ", reserved2='" + reserved2 + '\'' +
                ", maxDeduction=" + maxDeduction +
                ", useConAmount='" + useConAmount + '\'' +
                ", useConDes='" + useConDes + '\'' +
                ", prefix='" + prefix + '\'' +
                ", suffix='" + suffix + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is displayAmount, the two ints, three strings, three doubles, five strings,
     * maxDeduction as a float, then four strings. Each write has a read of the same type at the
     * same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayAmount);
        dest.writeInt(this.custCouponId);
        dest.writeInt(this.couponType);
        dest.writeString(this.couponName);
        dest.writeString(this.couponTypeName);
        dest.writeString(this.status);
        dest.writeDouble(this.startTime);
        dest.writeDouble(this.endTime);
        dest.writeDouble(this.createTime);
        dest.writeString(this.ruleName);
        dest.writeString(this.conXml);
        dest.writeString(this.markFlg);
        dest.writeString(this.appDesc);
        dest.writeString(this.reserved2);
        // The only float; it must be read with readFloat, because reading it as a double would
        // take eight bytes instead of four and shift every later field.
        dest.writeFloat(this.maxDeduction);
        dest.writeString(this.useConAmount);
        dest.writeString(this.useConDes);
        dest.writeString(this.prefix);
        dest.writeString(this.suffix);
    }

    public DiscountData() {
    }

    /**
     * Mirrors writeToParcel. It is protected, so code outside the package that is not a subclass
     * builds instances through CREATOR or the no-arg constructor.
     */
    protected DiscountData(Parcel in) {
        this.displayAmount = in.readString();
        this.custCouponId = in.readInt();
        this.couponType = in.readInt();
        this.couponName = in.readString();
        this.couponTypeName = in.readString();
        this.status = in.readString();
        this.startTime = in.readDouble();
        this.endTime = in.readDouble();
        this.createTime = in.readDouble();
        this.ruleName = in.readString();
        this.conXml = in.readString();
        this.markFlg = in.readString();
        this.appDesc = in.readString();
        this.reserved2 = in.readString();
        this.maxDeduction = in.readFloat();
        this.useConAmount = in.readString();
        this.useConDes = in.readString();
        // prefix and suffix are read last, matching the final two writes.
        this.prefix = in.readString();
        this.suffix = in.readString();
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<DiscountData> CREATOR = new Creator<DiscountData>() {
        @Override
        public DiscountData createFromParcel(Parcel source) {
            return new DiscountData(source);
        }

        @Override
        public DiscountData[] newArray(int size) {
            return new DiscountData[size];
        }
    };
}
