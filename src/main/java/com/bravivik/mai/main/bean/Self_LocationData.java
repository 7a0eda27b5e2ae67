/*
 * Holds one picked location as a name and an int id for each of three levels plus a free-text
 * details string, and carries it as a Parcelable. The parcel alternates string and int for the
 * three levels and ends with details; writeToParcel and the Parcel constructor must keep that
 * pattern, and CREATOR rebuilds an instance from it.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one picked location: province, city and district with their ids, and the street details.
 * writeToParcel and the Parcel constructor list the fields in the same order.
 */
public class Self_LocationData implements Parcelable {

	private String provice;
	/**
	 * Ids are ints here while Contact_Info keeps provinceId, cityId and districtId as strings;
	 * copying between them needs String.valueOf or Integer.parseInt, and parseInt throws on null
	 * or non-numeric text.
	 */
	private int proviceID;
	private String city;
	private int cityId;
	private String district;
	private int districtId;
	/**
	 * details is free text for the street part and is stored as given.
	 */
	private String details;

	@Override
	public String toString() {
		return "Self_LocationData{provice='" + provice + '\'' +
				", proviceID=" + proviceID +
				", city='" + city + '\'' +
				", cityId=" + cityId +
				", district='" + district + '\'' +
				", districtId=" + districtId +
				", details='" + details + '\'' +
				'}';
	}

	public String getProvice() {
		return provice;
	}

	public void setProvice(String provice) {
		this.provice = provice;
	}

	public int getProviceID() {
		return proviceID;
	}

	public void setProviceID(int proviceID) {
		this.proviceID = proviceID;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Slot types run string, int, string, int, string, int, string; with strings and ints
		// alternating, a one-slot shift makes a readInt consume string data and every later field
		// goes wrong.
		dest.writeString(this.provice);
		dest.writeInt(this.proviceID);
		dest.writeString(this.city);
		dest.writeInt(this.cityId);
		dest.writeString(this.district);
		dest.writeInt(this.districtId);
		dest.writeString(this.details);
	}

	public Self_LocationData() {
	}

	/**
	 * Unset ids come back 0 and unset names null, so a 0 id can't be told apart from a missing
	 * one.
	 */
	protected Self_LocationData(Parcel in) {
		this.provice = in.readString();
		this.proviceID = in.readInt();
		this.city = in.readString();
		this.cityId = in.readInt();
		this.district = in.readString();
		this.districtId = in.readInt();
		this.details = in.readString();
	}

	/**
	 * Android looks this up by the name CREATOR, so it must stay public static final.
	 */
	public static final Parcelable.Creator<Self_LocationData> CREATOR = new Parcelable.Creator<Self_LocationData>() {
		@Override
		public Self_LocationData createFromParcel(Parcel source) {
			return new Self_LocationData(source);
		}

		@Override
		public Self_LocationData[] newArray(int size) {
			return new Self_LocationData[size];
		}
	};
}
