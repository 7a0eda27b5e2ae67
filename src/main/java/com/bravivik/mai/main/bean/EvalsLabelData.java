/*
 * Holds a label's numeric id and its display text and moves them as a Parcelable: writeToParcel
 * writes the int then the string, the Parcel constructor reads them back, and CREATOR rebuilds
 * instances.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one evaluation label, a child of EvalsData.
 */
public class EvalsLabelData implements Parcelable {

	/**
	 * id defaults to 0 when unset, so 0 can also mean no id was given.
	 */
	private int id;
	private String display;

	@Override
	public String toString() {
		return "EvalsLabelData{id=" + id +
				", display='" + display + '\'' +
				'}';
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Reading the string before the int in EvalsLabelData(Parcel) would misread both, so keep
		// this pair in step with it.
		dest.writeInt(this.id);
		dest.writeString(this.display);
	}

	public EvalsLabelData() {
	}

	protected EvalsLabelData(Parcel in) {
		this.id = in.readInt();
		this.display = in.readString();
	}

	public static final Parcelable.Creator<EvalsLabelData> CREATOR = new Parcelable.Creator<EvalsLabelData>() {
		@Override
		public EvalsLabelData createFromParcel(Parcel source) {
			return new EvalsLabelData(source);
		}

		@Override
		public EvalsLabelData[] newArray(int size) {
			return new EvalsLabelData[size];
		}
	};
}
