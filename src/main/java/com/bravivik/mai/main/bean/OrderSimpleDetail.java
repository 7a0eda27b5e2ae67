/*
 * Holds one cart line as a Parcelable: the material's id, name and type, the count and price, and
 * the piece's shape, sizes and shipperRemark. It has the same size fields as AttrbuteData, here
 * written to the parcel along with the rest. writeToParcel and the Parcel constructor must agree
 * on the type at each of the fifteen slots, and CREATOR rebuilds a line from a Parcel.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one cart row: a material with its count, price and sizes (carpets and curtains).
 * writeToParcel and the Parcel constructor list the fields in the same order.
 */
public class OrderSimpleDetail implements Parcelable {

	private int materialId;
	private String materialName;
	private String materialType;
	private String goodsType;
	/**
	 * goodsNumber is a string; arithmetic on it needs parsing, e.g. Integer.parseInt("3") gives 3,
	 * while a blank or non-numeric value throws NumberFormatException.
	 */
	private String goodsNumber;
	private String unit;
	/**
	 * unitPrice is an int, so no fractional price fits in this field.
	 */
	private int unitPrice;
	/**
	 * As a float, priceDiscount keeps about seven significant digits; 0.95f is stored as roughly
	 * 0.949999988, so compare it with a tolerance, not ==.
	 */
	private float priceDiscount;
	/**
	 * priceType is a raw string; nothing here uses it to decide how unitPrice is applied.
	 */
	private String priceType;
	private String url;
	private String shape;
	private String length;
	private String width;
	private String radius;
	/**
	 * shipperRemark is written to the parcel, so whatever uses it as a key still has it after
	 * unparcelling.
	 */
	private String shipperRemark;

	@Override
	public String toString() {
		return "OrderSimpleDetail{materialId=" + materialId +
				", materialName='" + materialName + '\'' +
				", materialType='" + materialType + '\'' +
				", goodsType='" + goodsType + '\'' +
				", goodsNumber='" + goodsNumber + '\'' +
				", unit='" + unit + '\'' +
				", unitPrice=" + unitPrice +
				", priceDiscount=" + priceDiscount +
				", priceType='" + priceType + '\'' +
				", url='" + url + '\'' +
				", shape='" + shape + '\'' +
				", length='" + length + '\'' +
				", width='" + width + '\'' +
				", radius='" + radius + '\'' +
				", shipperRemark='" + shipperRemark + '\'' +
				'}';
	}

	public int getMaterialId() {
		return materialId;
	}

	public void setMaterialId(int materialId) {
		this.materialId = materialId;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public String getMaterialType() {
		return materialType;
	}

	public void setMaterialType(String materialType) {
		this.materialType = materialType;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(int unitPrice) {
		this.unitPrice = unitPrice;
	}

	public float getPriceDiscount() {
		return priceDiscount;
	}

	public void setPriceDiscount(float priceDiscount) {
		this.priceDiscount = priceDiscount;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShape() {
		return shape;
	}

	public void setShape(String shape) {
		this.shape = shape;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public String getShipperRemark() {
		return shipperRemark;
	}

	public void setShipperRemark(String shipperRemark) {
		this.shipperRemark = shipperRemark;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Slot types run int, five strings, int, float, seven strings; each write must meet a read
		// of the same type at the same slot in OrderSimpleDetail(Parcel).
		dest.writeInt(this.materialId);
		dest.writeString(this.materialName);
		dest.writeString(this.materialType);
		dest.writeString(this.goodsType);
		dest.writeString(this.goodsNumber);
		dest.writeString(this.unit);
		dest.writeInt(this.unitPrice);
		// writeFloat pairs with readFloat; changing priceDiscount to double means changing both
		// calls together.
		dest.writeFloat(this.priceDiscount);
		dest.writeString(this.priceType);
		dest.writeString(this.url);
		dest.writeString(this.shape);
		dest.writeString(this.length);
		dest.writeString(this.width);
		dest.writeString(this.radius);
		dest.writeString(this.shipperRemark);
	}

	public OrderSimpleDetail() {
	}

	/**
	 * Unset strings come back null, ints 0 and the float 0.0, the same values the sender held.
	 */
	protected OrderSimpleDetail(Parcel in) {
		this.materialId = in.readInt();
		this.materialName = in.readString();
		this.materialType = in.readString();
		this.goodsType = in.readString();
		this.goodsNumber = in.readString();
		this.unit = in.readString();
		this.unitPrice = in.readInt();
		this.priceDiscount = in.readFloat();
		this.priceType = in.readString();
		this.url = in.readString();
		this.shape = in.readString();
		this.length = in.readString();
		this.width = in.readString();
		this.radius = in.readString();
		this.shipperRemark = in.readString();
	}

	/**
	 * Android looks this up by the name CREATOR when unparcelling, so it must stay public static
	 * final.
	 */
	public static final Parcelable.Creator<OrderSimpleDetail> CREATOR = new Parcelable.Creator<OrderSimpleDetail>() {
		@Override
		public OrderSimpleDetail createFromParcel(Parcel source) {
			return new OrderSimpleDetail(source);
		}

		@Override
		public OrderSimpleDetail[] newArray(int size) {
			return new OrderSimpleDetail[size];
		}
	};
}
