/*
 * Passes a station plus its display extras across components as one Parcelable. It relies on
 * StationData writing and reading its own fields symmetrically, because this class appends its
 * values after them in the same stream.
 */
package com.bravivik.mai.main.preoders.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the chosen station: the StationData fields with the cover images split into arrays, plus
 * the image base url and the customer name and phone of the appointment. writeToParcel and the Parcel
 * constructor write and read the StationData fields first, then these, in the same order.
 */
public class SelfStationData extends StationData {

	private String[] coverImages;
	private String[] coverThumbnails;
	private String selfBaseUrl;
	private String selfCustName;
	private String selfCustPhone;

	public String[] getCoverImages() {
		return coverImages;
	}

	public void setCoverImages(String[] coverImages) {
		this.coverImages = coverImages;
	}

	public String[] getCoverThumbnails() {
		return coverThumbnails;
	}

	public void setCoverThumbnails(String[] coverThumbnails) {
		this.coverThumbnails = coverThumbnails;
	}

	public String getSelfBaseUrl() {
		return selfBaseUrl;
	}

	public void setSelfBaseUrl(String selfBaseUrl) {
		this.selfBaseUrl = selfBaseUrl;
	}

	public String getSelfCustName() {
		return selfCustName;
	}

	public void setSelfCustName(String selfCustName) {
		this.selfCustName = selfCustName;
	}

	public String getSelfCustPhone() {
		return selfCustPhone;
	}

	public void setSelfCustPhone(String selfCustPhone) {
		this.selfCustPhone = selfCustPhone;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeStringArray also accepts a null array, which createStringArray turns back into
		// null; an empty array stays empty.
		dest.writeStringArray(this.coverImages);
		dest.writeStringArray(this.coverThumbnails);
		dest.writeString(this.selfBaseUrl);
		dest.writeString(this.selfCustName);
		dest.writeString(this.selfCustPhone);
	}

	public SelfStationData() {
	}

	protected SelfStationData(Parcel in) {
		// The parent's fields are read first, matching super.writeToParcel, so the stream is
		// positioned at the arrays.
		super(in);
		this.coverImages = in.createStringArray();
		this.coverThumbnails = in.createStringArray();
		this.selfBaseUrl = in.readString();
		this.selfCustName = in.readString();
		this.selfCustPhone = in.readString();
	}

	/**
	 * This class needs its own CREATOR. Without it the inherited StationData creator would be
	 * found, and the five extra fields would be lost.
	 */
	public static final Parcelable.Creator<SelfStationData> CREATOR = new Parcelable.Creator<SelfStationData>() {
		@Override
		public SelfStationData createFromParcel(Parcel source) {
			return new SelfStationData(source);
		}

		@Override
		public SelfStationData[] newArray(int size) {
			return new SelfStationData[size];
		}
	};
}
