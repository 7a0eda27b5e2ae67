/*
 * Holds the settings and counters of one red package record as plain fields with getters and
 * setters, and moves it between Android components as a Parcelable. Callers either build it with
 * the empty constructor and setters, or get it back from a Parcel through CREATOR. CREATOR calls
 * the protected Parcel constructor, which reads values back in the exact sequence writeToParcel
 * wrote them. Those two methods share that field sequence, and it is the only contract that keeps
 * a round trip intact.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JudgeRedPackage implements Parcelable {

    private String timeLmtUnitName;
    private String statusName;
    private String remark;
    /**
     * createTime is a double while updateTime is a long, so the two timestamps are written with
     * different Parcel calls. A double stores whole numbers exactly up to 2^53, so a value such as
     * 1500000000000 comes back unchanged.
     */
    private double createTime;
    private String redName;
    private String redDescription;
    private long endDate;
    private int grabNum;
    /**
     * The setters store amounts as given and check no range. minAmt and maxAmt keep whatever the
     * caller sets, even if minAmt is larger.
     */
    private double maxAmt;
    private double minAmt;
    private int redId;
    private long startDate;
    private String status;
    private int timeLmt;
    private String timeLmtUnit;
    private double totalAmt;
    private int totalNum;
    private long updateTime;

    public String getTimeLmtUnitName() {
        return timeLmtUnitName;
    }

    public void setTimeLmtUnitName(String timeLmtUnitName) {
        this.timeLmtUnitName = timeLmtUnitName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getCreateTime() {
        return createTime;
    }

    public void setCreateTime(double createTime) {
        this.createTime = createTime;
    }

    public String getRedName() {
        return redName;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }

    public String getRedDescription() {
        return redDescription;
    }

    public void setRedDescription(String redDescription) {
        this.redDescription = redDescription;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getGrabNum() {
        return grabNum;
    }

    public void setGrabNum(int grabNum) {
        this.grabNum = grabNum;
    }

    public double getMaxAmt() {
        return maxAmt;
    }

    public void setMaxAmt(double maxAmt) {
        this.maxAmt = maxAmt;
    }

    public double getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(double minAmt) {
        this.minAmt = minAmt;
    }

    public int getRedId() {
        return redId;
    }

    public void setRedId(int redId) {
        this.redId = redId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTimeLmt() {
        return timeLmt;
    }

    public void setTimeLmt(int timeLmt) {
        this.timeLmt = timeLmt;
    }

    public String getTimeLmtUnit() {
        return timeLmtUnit;
    }

    public void setTimeLmtUnit(String timeLmtUnit) {
        this.timeLmtUnit = timeLmtUnit;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and primitives are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String is written as a marker that readString turns back into null, so unset text
        // fields survive the round trip.
        dest.writeString(this.timeLmtUnitName);
        dest.writeString(this.statusName);
        dest.writeString(this.remark);
        dest.writeDouble(this.createTime);
        dest.writeString(this.redName);
        dest.writeString(this.redDescription);
        dest.writeLong(this.endDate);
        dest.writeInt(this.grabNum);
        dest.writeDouble(this.maxAmt);
        dest.writeDouble(this.minAmt);
        dest.writeInt(this.redId);
        dest.writeLong(this.startDate);
        dest.writeString(this.status);
        dest.writeInt(this.timeLmt);
        dest.writeString(this.timeLmtUnit);
        dest.writeDouble(this.totalAmt);
        dest.writeInt(this.totalNum);
        dest.writeLong(this.updateTime);
    }

    /**
     * Leaves every field at its Java default, so strings are null and numbers are 0 until a setter
     * runs.
     */
    public JudgeRedPackage() {
    }

    /**
     * Must mirror writeToParcel line for line. If a long were read where a double was written,
     * later fields would take misaligned bytes.
     */
    protected JudgeRedPackage(Parcel in) {
        this.timeLmtUnitName = in.readString();
        this.statusName = in.readString();
        this.remark = in.readString();
        this.createTime = in.readDouble();
        this.redName = in.readString();
        this.redDescription = in.readString();
        this.endDate = in.readLong();
        this.grabNum = in.readInt();
        this.maxAmt = in.readDouble();
        this.minAmt = in.readDouble();
        this.redId = in.readInt();
        this.startDate = in.readLong();
        this.status = in.readString();
        this.timeLmt = in.readInt();
        this.timeLmtUnit = in.readString();
        this.totalAmt = in.readDouble();
        this.totalNum = in.readInt();
        this.updateTime = in.readLong();
    }

    /**
     * Android finds this field by its exact name CREATOR when it rebuilds the object from a
     * Parcel, so renaming it breaks unparcelling.
     */
    public static final Creator<JudgeRedPackage> CREATOR = new Creator<JudgeRedPackage>() {
        @Override
        public JudgeRedPackage createFromParcel(Parcel source) {
            return new JudgeRedPackage(source);
        }

        @Override
        public JudgeRedPackage[] newArray(int size) {
            // Allocates an array whose slots are all null; the platform fills them when it reads a
            // typed array.
            return new JudgeRedPackage[size];
        }
    };
}
