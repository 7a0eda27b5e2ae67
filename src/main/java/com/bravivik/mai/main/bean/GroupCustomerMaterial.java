/*
 * Holds one priced material entry for a group (city, group, material, price and sale ids, a price,
 * validity dates and timestamps). It is Parcelable so it can travel inside
 * GroupCustomerData.priceSaleList. It has no getters, setters or toString, so within this class
 * its fields are filled only by the Parcel constructor.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupCustomerMaterial implements Parcelable {
	private int cityId;
	private String createTime;
	private String endDate;
	private int groupId;
	private int materialId;
	private double price;
	private int priceId;
	private int saleId;
	private String startDate;
	private String updateTime;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The layout is int, string, string, int, int, double, int, int, string, string. The Parcel
	 * constructor below must keep this sequence exactly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.cityId);
		dest.writeString(this.createTime);
		dest.writeString(this.endDate);
		dest.writeInt(this.groupId);
		dest.writeInt(this.materialId);
		dest.writeDouble(this.price);
		dest.writeInt(this.priceId);
		dest.writeInt(this.saleId);
		dest.writeString(this.startDate);
		dest.writeString(this.updateTime);
	}

	public GroupCustomerMaterial() {
	}

	protected GroupCustomerMaterial(Parcel in) {
		this.cityId = in.readInt();
		this.createTime = in.readString();
		this.endDate = in.readString();
		this.groupId = in.readInt();
		this.materialId = in.readInt();
		this.price = in.readDouble();
		this.priceId = in.readInt();
		this.saleId = in.readInt();
		this.startDate = in.readString();
		this.updateTime = in.readString();
	}

	public static final Parcelable.Creator<GroupCustomerMaterial> CREATOR = new Parcelable.Creator<GroupCustomerMaterial>() {
		@Override
		public GroupCustomerMaterial createFromParcel(Parcel source) {
			return new GroupCustomerMaterial(source);
		}

		@Override
		public GroupCustomerMaterial[] newArray(int size) {
			return new GroupCustomerMaterial[size];
		}
	};
}
