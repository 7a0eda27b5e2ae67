/*
 * Holds one district record (ids, name, sequence string and remark) and lets Android pass it
 * between components as a Parcelable. writeToParcel and the Parcel constructor form a pair: the
 * constructor must read the same five values, of the same types, in exactly the order they were
 * written.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DistrictList implements Parcelable {

	private String communitySeq;
	private int districtId;
	private String remark;
	private int cityId;
	private String districtName;

	@Override
	public String toString() {
		return "DistrictList{" +
				"communitySeq='" + communitySeq + '\'' +
				", districtId=" + districtId +
				", remark='" + remark + '\'' +
				", cityId=" + cityId +
				", districtName='" + districtName + '\'' +
				'}';
	}

	public String getCommunitySeq() {
		return communitySeq;
	}

	public void setCommunitySeq(String communitySeq) {
		this.communitySeq = communitySeq;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is string, int, string, int, string. Adding or reordering a field here without the
	 * same change in the Parcel constructor shifts every later read onto the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.communitySeq);
		dest.writeInt(this.districtId);
		dest.writeString(this.remark);
		dest.writeInt(this.cityId);
		dest.writeString(this.districtName);
	}

	public DistrictList() {
	}

	protected DistrictList(Parcel in) {
		this.communitySeq = in.readString();
		this.districtId = in.readInt();
		this.remark = in.readString();
		this.cityId = in.readInt();
		this.districtName = in.readString();
	}

	/**
	 * Android looks up this static field by name to rebuild instances. newArray only allocates an
	 * array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<DistrictList> CREATOR = new Parcelable.Creator<DistrictList>() {
		@Override
		public DistrictList createFromParcel(Parcel source) {
			return new DistrictList(source);
		}

		@Override
		public DistrictList[] newArray(int size) {
			return new DistrictList[size];
		}
	};
}
