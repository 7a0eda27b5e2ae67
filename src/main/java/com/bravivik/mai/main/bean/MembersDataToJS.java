/*
 * Holds member and discount fields with two outputs: a Parcelable form for passing between
 * components, and toString, which serialises the object with Gson. The parcel slots run int, three
 * strings, int, double, two strings, double, string, and the Parcel constructor must read that
 * same sequence. Gson uses the field names as JSON keys, so renaming a field changes the keys in
 * the output.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Parcelable holder for the member discount data handed to the web page. toString gives the JSON text that is sent
 * to JS. writeToParcel and the Parcel constructor list the fields in the same order.
 */
public class MembersDataToJS implements Parcelable {

	private int custId;
	private String custName;
	private String phone;
	private String avatar;
	private int discountId;
	/**
	 * discountRate is a raw double; nothing here fixes whether it is a fraction or a percent.
	 */
	private double discountRate;
	private String startDate;
	private String endDate;
	/**
	 * createTime is a double while updateTime is a string, so the two time fields need different
	 * handling.
	 */
	private double createTime;
	private String updateTime;

	@Override
	public String toString() {
		// Builds a new Gson per call. Gson skips static fields, so CREATOR is left out, and by
		// default it drops null fields; with custId 7 and only custName "A" set, the output is
		// {"custId":7,"custName":"A","discountId":0,"discountRate":0.0,"createTime":0.0}.
		return new Gson().toJson(this);
	}

	public int getCustId() {
		return custId;
	}

	public void setCustId(int custId) {
		this.custId = custId;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getDiscountId() {
		return discountId;
	}

	public void setDiscountId(int discountId) {
		this.discountId = discountId;
	}

	public double getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(double discountRate) {
		this.discountRate = discountRate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public double getCreateTime() {
		return createTime;
	}

	public void setCreateTime(double createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write here has a read of the same type at the same slot in MembersDataToJS(Parcel);
		// changing one side alone shifts every later field.
		dest.writeInt(this.custId);
		dest.writeString(this.custName);
		dest.writeString(this.phone);
		dest.writeString(this.avatar);
		dest.writeInt(this.discountId);
		dest.writeDouble(this.discountRate);
		dest.writeString(this.startDate);
		dest.writeString(this.endDate);
		dest.writeDouble(this.createTime);
		dest.writeString(this.updateTime);
	}

	public MembersDataToJS() {
	}

	protected MembersDataToJS(Parcel in) {
		this.custId = in.readInt();
		this.custName = in.readString();
		this.phone = in.readString();
		this.avatar = in.readString();
		this.discountId = in.readInt();
		this.discountRate = in.readDouble();
		this.startDate = in.readString();
		this.endDate = in.readString();
		this.createTime = in.readDouble();
		this.updateTime = in.readString();
	}

	/**
	 * Android looks this up by the name CREATOR, so it must stay public static final.
	 */
	public static final Parcelable.Creator<MembersDataToJS> CREATOR = new Parcelable.Creator<MembersDataToJS>() {
		@Override
		public MembersDataToJS createFromParcel(Parcel source) {
			return new MembersDataToJS(source);
		}

		@Override
		public MembersDataToJS[] newArray(int size) {
			return new MembersDataToJS[size];
		}
	};
}
