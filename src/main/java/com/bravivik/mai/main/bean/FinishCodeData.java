/*
 * Holds a finish code with its finish days, remark and status, all as strings, and is Parcelable.
 * Unlike most neighbouring beans it has no toString override, so logging it shows only the class
 * name and hash code.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FinishCodeData implements Parcelable {
	private String finishCode;
	/**
	 * Finish days is text, not a number, so any arithmetic on it needs parsing by the caller.
	 */
	private String finishDays;
	private String remark;
	private String status;

	public String getFinishCode() {
		return finishCode;
	}

	public void setFinishCode(String finishCode) {
		this.finishCode = finishCode;
	}

	public String getFinishDays() {
		return finishDays;
	}

	public void setFinishDays(String finishDays) {
		this.finishDays = finishDays;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.finishCode);
		dest.writeString(this.finishDays);
		dest.writeString(this.remark);
		dest.writeString(this.status);
	}

	public FinishCodeData() {
	}

	/**
	 * Four strings are read back in the order written. Since every field has the same type, a
	 * reordering would not fail but would put values into the wrong fields.
	 */
	protected FinishCodeData(Parcel in) {
		this.finishCode = in.readString();
		this.finishDays = in.readString();
		this.remark = in.readString();
		this.status = in.readString();
	}

	public static final Parcelable.Creator<FinishCodeData> CREATOR = new Parcelable.Creator<FinishCodeData>() {
		@Override
		public FinishCodeData createFromParcel(Parcel source) {
			return new FinishCodeData(source);
		}

		@Override
		public FinishCodeData[] newArray(int size) {
			return new FinishCodeData[size];
		}
	};
}
