/*
 * Carries five type and size strings for one piece and lets them cross Activity or process
 * boundaries as a Parcelable. writeToParcel writes the fields as strings and the Parcel
 * constructor reads them back into the same fields; CREATOR is the hook Android uses to rebuild an
 * instance.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the sizes of one piece (spec of a cart item) sent to the server.
 */
public class Attr implements Parcelable {

	private String materialType;
	private String length;
	private String width;
	private String radius;
	private String shape;

	@Override
	public String toString() {
		return "Attr{materialType='" + materialType + '\'' +
				", length='" + length + '\'' +
				", width='" + width + '\'' +
				", radius='" + radius + '\'' +
				", shape='" + shape + '\'' +
				'}';
	}

	public String getMaterialType() {
		return materialType;
	}

	public void setMaterialType(String materialType) {
		this.materialType = materialType;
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

	public String getShape() {
		return shape;
	}

	public void setShape(String shape) {
		this.shape = shape;
	}

	@Override
	public int describeContents() {
		// 0 because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// These writes must match the reads in Attr(Parcel) slot for slot; a new field has to go
		// in at the same position in both, or every later value shifts into the wrong field.
		dest.writeString(this.materialType);
		dest.writeString(this.length);
		dest.writeString(this.width);
		dest.writeString(this.radius);
		dest.writeString(this.shape);
	}

	public Attr() {
	}

	/**
	 * Null fields survive the round trip, because writeString accepts null and readString returns
	 * it.
	 */
	protected Attr(Parcel in) {
		this.materialType = in.readString();
		this.length = in.readString();
		this.width = in.readString();
		this.radius = in.readString();
		this.shape = in.readString();
	}

	/**
	 * Android finds this by the name CREATOR, so it must stay public static final under that name.
	 */
	public static final Parcelable.Creator<Attr> CREATOR = new Parcelable.Creator<Attr>() {
		@Override
		public Attr createFromParcel(Parcel source) {
			return new Attr(source);
		}

		@Override
		public Attr[] newArray(int size) {
			return new Attr[size];
		}
	};
}
