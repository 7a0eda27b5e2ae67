/*
 * Describes one insurance line tied to an item, an order and a material, with a purchase price, an
 * insurance period code and display name, and an insurance price. All ids are strings here,
 * including the material id that GroupCustomerMaterial and InputShopDataForServer hold as an int,
 * so values passed between those beans need converting. It is Parcelable with a flat seven-field
 * layout.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InsurListData implements Parcelable {
	private String itemId;
	private String orderId;
	private String materialId;
	/**
	 * Both prices are doubles, so adding amounts such as 0.1 and 0.2 gives 0.30000000000000004
	 * before any rounding the caller applies.
	 */
	private double buyPrice;
	private String insurPeriod;
	private String insurPeriodName;
	private double insurPrice;

	@Override
	public String toString() {
		return "InsurListData{" +
				"itemId='" + itemId + '\'' +
				", orderId='" + orderId + '\'' +
				", materialId='" + materialId + '\'' +
				", buyPrice=" + buyPrice +
				", insurPeriod='" + insurPeriod + '\'' +
				", insurPeriodName='" + insurPeriodName + '\'' +
				", insurPrice=" + insurPrice +
				'}';
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMaterialId() {
		return materialId;
	}

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public double getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(double buyPrice) {
		this.buyPrice = buyPrice;
	}

	public String getInsurPeriod() {
		return insurPeriod;
	}

	public void setInsurPeriod(String insurPeriod) {
		this.insurPeriod = insurPeriod;
	}

	public String getInsurPeriodName() {
		return insurPeriodName;
	}

	public void setInsurPeriodName(String insurPeriodName) {
		this.insurPeriodName = insurPeriodName;
	}

	public double getInsurPrice() {
		return insurPrice;
	}

	public void setInsurPrice(double insurPrice) {
		this.insurPrice = insurPrice;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is three strings, double, two strings, double, and the Parcel constructor reads
	 * the same sequence. Swapping buyPrice and insurPrice in only one of the two would exchange
	 * the prices without any error.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.itemId);
		dest.writeString(this.orderId);
		dest.writeString(this.materialId);
		dest.writeDouble(this.buyPrice);
		dest.writeString(this.insurPeriod);
		dest.writeString(this.insurPeriodName);
		dest.writeDouble(this.insurPrice);
	}

	public InsurListData() {
	}

	protected InsurListData(Parcel in) {
		this.itemId = in.readString();
		this.orderId = in.readString();
		this.materialId = in.readString();
		this.buyPrice = in.readDouble();
		this.insurPeriod = in.readString();
		this.insurPeriodName = in.readString();
		this.insurPrice = in.readDouble();
	}

	public static final Parcelable.Creator<InsurListData> CREATOR = new Parcelable.Creator<InsurListData>() {
		@Override
		public InsurListData createFromParcel(Parcel source) {
			return new InsurListData(source);
		}

		@Override
		public InsurListData[] newArray(int size) {
			return new InsurListData[size];
		}
	};
}
