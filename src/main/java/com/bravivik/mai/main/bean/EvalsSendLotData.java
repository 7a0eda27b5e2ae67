/*
 * Carries three strings about a lot (courier name, lot id and signature time) and parcels them as
 * three strings in that fixed order.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EvalsSendLotData implements Parcelable {
	private String sendCourierName;
	private String lotId;
	/**
	 * The signature time stays a String, and no parsing or format checking is done here, so
	 * callers get back exactly the text that was set.
	 */
	private String signatureTime;
	@Override
	public String toString() {
		return "EvalsSendLotData{" +
				"sendCourierName='" + sendCourierName + '\'' +
				", lotId='" + lotId + '\'' +
				", signatureTime='" + signatureTime + '\'' +
				'}';
	}

	public String getSendCourierName() {
		return sendCourierName;
	}

	public void setSendCourierName(String sendCourierName) {
		this.sendCourierName = sendCourierName;
	}

	public String getLotId() {
		return lotId;
	}

	public void setLotId(String lotId) {
		this.lotId = lotId;
	}

	public String getSignatureTime() {
		return signatureTime;
	}

	public void setSignatureTime(String signatureTime) {
		this.signatureTime = signatureTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel.writeString accepts null and readString returns it as null, so any unset field
	 * round-trips as null rather than failing.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.sendCourierName);
		dest.writeString(this.lotId);
		dest.writeString(this.signatureTime);
	}

	public EvalsSendLotData() {
	}

	protected EvalsSendLotData(Parcel in) {
		this.sendCourierName = in.readString();
		this.lotId = in.readString();
		this.signatureTime = in.readString();
	}

	public static final Parcelable.Creator<EvalsSendLotData> CREATOR = new Parcelable.Creator<EvalsSendLotData>() {
		@Override
		public EvalsSendLotData createFromParcel(Parcel source) {
			return new EvalsSendLotData(source);
		}

		@Override
		public EvalsSendLotData[] newArray(int size) {
			return new EvalsSendLotData[size];
		}
	};
}
