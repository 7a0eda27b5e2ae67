/*
 * Bundles two lists of EvalsData, one named send and one named wash. It parcels them as two typed
 * lists, each of which recursively parcels its EvalsData elements and their children.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvalsSendData implements Parcelable {

	private List<EvalsData> sendEvals;
	private List<EvalsData> washEvals;

	/**
	 * The printed label is SendEvalsData, not the class name, which matters when searching logs.
	 */
	@Override
	public String toString() {
		return "SendEvalsData{" +
				"sendEvals=" + sendEvals +
				", washEvals=" + washEvals +
				'}';
	}

	public List<EvalsData> getSendEvals() {
		return sendEvals;
	}

	public void setSendEvals(List<EvalsData> sendEvals) {
		this.sendEvals = sendEvals;
	}

	public List<EvalsData> getWashEvals() {
		return washEvals;
	}

	public void setWashEvals(List<EvalsData> washEvals) {
		this.washEvals = washEvals;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.sendEvals);
		dest.writeTypedList(this.washEvals);
	}

	public EvalsSendData() {
	}

	/**
	 * The send list must be read before the wash list. Because both have the same element type,
	 * swapping them would silently exchange their contents.
	 */
	protected EvalsSendData(Parcel in) {
		this.sendEvals = in.createTypedArrayList(EvalsData.CREATOR);
		this.washEvals = in.createTypedArrayList(EvalsData.CREATOR);
	}

	public static final Parcelable.Creator<EvalsSendData> CREATOR = new Parcelable.Creator<EvalsSendData>() {
		@Override
		public EvalsSendData createFromParcel(Parcel source) {
			return new EvalsSendData(source);
		}

		@Override
		public EvalsSendData[] newArray(int size) {
			return new EvalsSendData[size];
		}
	};
}
