/*
 * Collects one shop input entry (material id, price type, price, unit and a list of Attr spec
 * entries) and parcels it. The spec list is flattened through Attr's own writeToParcel and rebuilt
 * through Attr.CREATOR.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InputShopDataForServer implements Parcelable {
	private int materialId;
	private String priceType;
	/**
	 * Price is a String, so its text is carried as typed, with no numeric validation or rounding
	 * here.
	 */
	private String price;
	private int unit;
	private List<Attr> spec ;

	/**
	 * The printed label is ShopInputData, not the class name, which matters when searching logs.
	 */
	@Override
	public String toString() {
		return "ShopInputData{" +
				"materialId=" + materialId +
				", priceType='" + priceType + '\'' +
				", price='" + price + '\'' +
				", unit=" + unit +
				", spec=" + spec +
				'}';
	}

	public List<Attr> getSpec() {
		return spec;
	}

	public void setSpec(List<Attr> spec) {
		this.spec = spec;
	}

	public int getMaterialId() {
		return materialId;
	}

	public void setMaterialId(int materialId) {
		this.materialId = materialId;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Scalars go first and the spec list last, so the Parcel constructor reads the list after the
	 * four scalar values. A null spec round-trips as null rather than as an empty list.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.materialId);
		dest.writeString(this.priceType);
		dest.writeString(this.price);
		dest.writeInt(this.unit);
		dest.writeTypedList(this.spec);
	}

	public InputShopDataForServer() {
	}

	protected InputShopDataForServer(Parcel in) {
		this.materialId = in.readInt();
		this.priceType = in.readString();
		this.price = in.readString();
		this.unit = in.readInt();
		this.spec = in.createTypedArrayList(Attr.CREATOR);
	}

	public static final Parcelable.Creator<InputShopDataForServer> CREATOR = new Parcelable.Creator<InputShopDataForServer>() {
		@Override
		public InputShopDataForServer createFromParcel(Parcel source) {
			return new InputShopDataForServer(source);
		}

		@Override
		public InputShopDataForServer[] newArray(int size) {
			return new InputShopDataForServer[size];
		}
	};
}
