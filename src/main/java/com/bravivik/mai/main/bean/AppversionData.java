/*
 * Holds seven ver-prefixed string fields and passes them between Android components as a
 * Parcelable, with plain accessors and a toString. The parcel write and read mirror each other in
 * declaration order.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppversionData  implements Parcelable {


	private String verType;
	private String verStatus;
	private String verNo;
	private String verMsg;
	private String verLink;
	private String verFlag;
	private String verDate;
	/**
	 * Each value is wrapped in single quotes, so a null field prints as 'null'.
	 */
	@Override
	public String toString() {
		return "AppversionData{verType='" + verType + "', verStatus='" + verStatus + "', verNo='"
				+ verNo + "', verMsg='" + verMsg + "', verLink='" + verLink + "', verFlag='" + verFlag
				+ "', verDate='" + verDate + "'}";
	}
	public String getVerType() {
		return verType;
	}
	public void setVerType(String verType) {
		this.verType = verType;
	}
	public String getVerStatus() {
		return verStatus;
	}
	public void setVerStatus(String verStatus) {
		this.verStatus = verStatus;
	}
	public String getVerNo() {
		return verNo;
	}
	public void setVerNo(String verNo) {
		this.verNo = verNo;
	}
	public String getVerMsg() {
		return verMsg;
	}
	public void setVerMsg(String verMsg) {
		this.verMsg = verMsg;
	}
	public String getVerLink() {
		return verLink;
	}
	public void setVerLink(String verLink) {
		this.verLink = verLink;
	}
	public String getVerFlag() {
		return verFlag;
	}
	public void setVerFlag(String verFlag) {
		this.verFlag = verFlag;
	}
	public String getVerDate() {
		return verDate;
	}
	public void setVerDate(String verDate) {
		this.verDate = verDate;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * All seven fields are written as strings in declaration order; the Parcel constructor reads
	 * the same order, so a new field must be added at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.verType);
		dest.writeString(this.verStatus);
		dest.writeString(this.verNo);
		dest.writeString(this.verMsg);
		dest.writeString(this.verLink);
		dest.writeString(this.verFlag);
		dest.writeString(this.verDate);
	}

	/**
	 * Leaves every field null until a setter runs.
	 */
	public AppversionData() {
	}

	protected AppversionData(Parcel in) {
		this.verType = in.readString();
		this.verStatus = in.readString();
		this.verNo = in.readString();
		this.verMsg = in.readString();
		this.verLink = in.readString();
		this.verFlag = in.readString();
		this.verDate = in.readString();
	}

	/**
	 * Parcel calls createFromParcel to rebuild an instance and newArray to allocate a typed array
	 * whose elements start null.
	 */
	public static final Parcelable.Creator<AppversionData> CREATOR = new Parcelable.Creator<AppversionData>() {
		@Override
		public AppversionData createFromParcel(Parcel source) {
			return new AppversionData(source);
		}

		@Override
		public AppversionData[] newArray(int size) {
			return new AppversionData[size];
		}
	};
}
