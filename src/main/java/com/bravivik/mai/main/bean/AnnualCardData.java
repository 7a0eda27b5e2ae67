/*
 * Holds one annual-card record (ids, start and end month, status, a current and a total amount,
 * twelve month amounts and two double times) and moves it between Android components as a
 * Parcelable. Plain getters and setters expose every field. writeToParcel and the Parcel
 * constructor form a pair that must read fields back in exactly the order they were written, and
 * CREATOR is the hook Parcel uses to rebuild instances and arrays.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnualCardData implements Parcelable {

	/**
	 * Ids are ints, createTime and updateTime are doubles and all amounts are floats; the parcel
	 * code uses the matching typed call for each.
	 */
	private int annualUniqueId;
	private double createTime;
	private float currrentAmt;
	private int custAnnualId;
	private int custId;
	private String endMonth;
	private float mon10Amt;
	private float mon11Amt;
	private float mon12Amt;
	private float mon1Amt;
	private float mon2Amt;
	private float mon3Amt;
	private float mon4Amt;
	private float mon5Amt;
	private float mon6Amt;
	private float mon7Amt;
	private float mon8Amt;
	private float mon9Amt;
	private String startMonth;
	private String status;
	private float totalAmt;
	private double updateTime;

	/**
	 * String fields are wrapped in single quotes, so a null prints as 'null' and an empty string
	 * as ''.
	 */
	@Override
	public String toString() {
		return "AnnualCardData{annualUniqueId=" + annualUniqueId + ", createTime=" + createTime + ", currrentAmt="
				+ currrentAmt + ", custAnnualId=" + custAnnualId + ", custId=" + custId + ", endMonth='" + endMonth
				+ "', mon10Amt=" + mon10Amt + ", mon11Amt=" + mon11Amt + ", mon12Amt=" + mon12Amt + ", mon1Amt="
				+ mon1Amt + ", mon2Amt=" + mon2Amt + ", mon3Amt=" + mon3Amt + ", mon4Amt=" + mon4Amt + ", mon5Amt="
				+ mon5Amt + ", mon6Amt=" + mon6Amt + ", mon7Amt=" + mon7Amt + ", mon8Amt=" + mon8Amt + ", mon9Amt="
				+ mon9Amt + ", startMonth='" + startMonth + "', status='" + status + "', totalAmt=" + totalAmt
				+ ", updateTime=" + updateTime + "}";
	}

	public int getAnnualUniqueId() {
		return annualUniqueId;
	}

	public void setAnnualUniqueId(int annualUniqueId) {
		this.annualUniqueId = annualUniqueId;
	}

	public double getCreateTime() {
		return createTime;
	}

	public void setCreateTime(double createTime) {
		this.createTime = createTime;
	}

	public float getCurrrentAmt() {
		return currrentAmt;
	}

	public void setCurrrentAmt(float currrentAmt) {
		this.currrentAmt = currrentAmt;
	}

	public int getCustAnnualId() {
		return custAnnualId;
	}

	public void setCustAnnualId(int custAnnualId) {
		this.custAnnualId = custAnnualId;
	}

	public int getCustId() {
		return custId;
	}

	public void setCustId(int custId) {
		this.custId = custId;
	}

	public String getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}

	public float getMon10Amt() {
		return mon10Amt;
	}

	public void setMon10Amt(float mon10Amt) {
		this.mon10Amt = mon10Amt;
	}

	public float getMon11Amt() {
		return mon11Amt;
	}

	public void setMon11Amt(float mon11Amt) {
		this.mon11Amt = mon11Amt;
	}

	public float getMon12Amt() {
		return mon12Amt;
	}

	public void setMon12Amt(float mon12Amt) {
		this.mon12Amt = mon12Amt;
	}

	public float getMon1Amt() {
		return mon1Amt;
	}

	public void setMon1Amt(float mon1Amt) {
		this.mon1Amt = mon1Amt;
	}

	public float getMon2Amt() {
		return mon2Amt;
	}

	public void setMon2Amt(float mon2Amt) {
		this.mon2Amt = mon2Amt;
	}

	public float getMon3Amt() {
		return mon3Amt;
	}

	public void setMon3Amt(float mon3Amt) {
		this.mon3Amt = mon3Amt;
	}

	public float getMon4Amt() {
		return mon4Amt;
	}

	public void setMon4Amt(float mon4Amt) {
		this.mon4Amt = mon4Amt;
	}

	public float getMon5Amt() {
		return mon5Amt;
	}

	public void setMon5Amt(float mon5Amt) {
		this.mon5Amt = mon5Amt;
	}

	public float getMon6Amt() {
		return mon6Amt;
	}

	public void setMon6Amt(float mon6Amt) {
		this.mon6Amt = mon6Amt;
	}

	public float getMon7Amt() {
		return mon7Amt;
	}

	public void setMon7Amt(float mon7Amt) {
		this.mon7Amt = mon7Amt;
	}

	public float getMon8Amt() {
		return mon8Amt;
	}

	public void setMon8Amt(float mon8Amt) {
		this.mon8Amt = mon8Amt;
	}

	public float getMon9Amt() {
		return mon9Amt;
	}

	public void setMon9Amt(float mon9Amt) {
		this.mon9Amt = mon9Amt;
	}

	public String getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public float getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(float totalAmt) {
		this.totalAmt = totalAmt;
	}

	public double getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(double updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order is annualUniqueId, createTime, currrentAmt, custAnnualId, custId, endMonth, then
	 * the month amounts, then startMonth, status, totalAmt, updateTime. A Parcel stores no field
	 * names, so adding, removing or moving a field here without the same change in the Parcel
	 * constructor shifts every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.annualUniqueId);
		dest.writeDouble(this.createTime);
		dest.writeFloat(this.currrentAmt);
		dest.writeInt(this.custAnnualId);
		dest.writeInt(this.custId);
		dest.writeString(this.endMonth);
		// Months are written 10, 11, 12 and then 1 to 9; the constructor reads them in that same
		// order, so keep both lists aligned rather than sorting only one.
		dest.writeFloat(this.mon10Amt);
		dest.writeFloat(this.mon11Amt);
		dest.writeFloat(this.mon12Amt);
		dest.writeFloat(this.mon1Amt);
		dest.writeFloat(this.mon2Amt);
		dest.writeFloat(this.mon3Amt);
		dest.writeFloat(this.mon4Amt);
		dest.writeFloat(this.mon5Amt);
		dest.writeFloat(this.mon6Amt);
		dest.writeFloat(this.mon7Amt);
		dest.writeFloat(this.mon8Amt);
		dest.writeFloat(this.mon9Amt);
		dest.writeString(this.startMonth);
		dest.writeString(this.status);
		dest.writeFloat(this.totalAmt);
		dest.writeDouble(this.updateTime);
	}

	/**
	 * Leaves every number at 0 and every string null until setters run.
	 */
	public AnnualCardData() {
	}

	/**
	 * Reads fields in the order writeToParcel wrote them; for example, the third value read is a
	 * float and goes to currrentAmt, matching the third write.
	 */
	protected AnnualCardData(Parcel in) {
		this.annualUniqueId = in.readInt();
		this.createTime = in.readDouble();
		this.currrentAmt = in.readFloat();
		this.custAnnualId = in.readInt();
		this.custId = in.readInt();
		this.endMonth = in.readString();
		this.mon10Amt = in.readFloat();
		this.mon11Amt = in.readFloat();
		this.mon12Amt = in.readFloat();
		this.mon1Amt = in.readFloat();
		this.mon2Amt = in.readFloat();
		this.mon3Amt = in.readFloat();
		this.mon4Amt = in.readFloat();
		this.mon5Amt = in.readFloat();
		this.mon6Amt = in.readFloat();
		this.mon7Amt = in.readFloat();
		this.mon8Amt = in.readFloat();
		this.mon9Amt = in.readFloat();
		this.startMonth = in.readString();
		this.status = in.readString();
		this.totalAmt = in.readFloat();
		this.updateTime = in.readDouble();
	}

	/**
	 * Parcel calls createFromParcel to rebuild one record and newArray to allocate a typed array
	 * of the given size, whose elements start null.
	 */
	public static final Parcelable.Creator<AnnualCardData> CREATOR = new Parcelable.Creator<AnnualCardData>() {
		@Override
		public AnnualCardData createFromParcel(Parcel source) {
			return new AnnualCardData(source);
		}

		@Override
		public AnnualCardData[] newArray(int size) {
			return new AnnualCardData[size];
		}
	};
}
