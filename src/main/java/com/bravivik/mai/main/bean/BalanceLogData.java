/*
 * Holds one balance log entry and lets it travel between components as a Parcelable. Amount and
 * time are doubles, while the codes payMethod, status and tradeType stay raw strings that callers
 * compare. The parcel mixes int, double and string slots, so each read in the Parcel constructor
 * must use the same type as its write; CREATOR rebuilds an entry from a Parcel.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one balance log row (balLog). tradeType "1" recharge, "3" order payment, "4"/"40"
 * refunds. writeToParcel and the Parcel constructor list the fields in the same order.
 */
public class BalanceLogData implements Parcelable {

	private int logId;
	private String orderId;
	/**
	 * amount carries no sign rule here; payments and refunds are told apart only by tradeType.
	 */
	private double amount;
	/**
	 * createTime is a double, not a long; a millisecond timestamp such as 1.5e12 is still held
	 * exactly, since doubles hold every integer up to 2^53 exactly.
	 */
	private double createTime;
	private String payMethod;
	private String payMethodName;
	private String status;
	/**
	 * tradeType is compared as text, so "4" and "40" are different values and neither matches the
	 * number 4.
	 */
	private String tradeType;

	@Override
	public String toString() {
		return "BalanceLogData{logId=" + logId +
				", orderId='" + orderId + '\'' +
				", amount=" + amount +
				", createTime=" + createTime +
				", payMethod='" + payMethod + '\'' +
				", payMethodName='" + payMethodName + '\'' +
				", status='" + status + '\'' +
				", tradeType='" + tradeType + '\'' +
				'}';
	}

	public int getLogId() {
		return logId;
	}

	public void setLogId(int logId) {
		this.logId = logId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getCreateTime() {
		return createTime;
	}

	public void setCreateTime(double createTime) {
		this.createTime = createTime;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getPayMethodName() {
		return payMethodName;
	}

	public void setPayMethodName(String payMethodName) {
		this.payMethodName = payMethodName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A writeInt must be met by a readInt at the same slot; pairing it with readDouble or
		// readString would misread this field and every field after it.
		dest.writeInt(this.logId);
		dest.writeString(this.orderId);
		dest.writeDouble(this.amount);
		dest.writeDouble(this.createTime);
		dest.writeString(this.payMethod);
		dest.writeString(this.payMethodName);
		dest.writeString(this.status);
		dest.writeString(this.tradeType);
	}

	public BalanceLogData() {
	}

	/**
	 * Strings the sender left null come back null; logId, amount and createTime are never null and
	 * come back 0 when they were unset.
	 */
	protected BalanceLogData(Parcel in) {
		this.logId = in.readInt();
		this.orderId = in.readString();
		this.amount = in.readDouble();
		this.createTime = in.readDouble();
		this.payMethod = in.readString();
		this.payMethodName = in.readString();
		this.status = in.readString();
		this.tradeType = in.readString();
	}

	/**
	 * Android looks this up by the name CREATOR when unparcelling, so it must stay public static
	 * final.
	 */
	public static final Parcelable.Creator<BalanceLogData> CREATOR = new Parcelable.Creator<BalanceLogData>() {
		@Override
		public BalanceLogData createFromParcel(Parcel source) {
			return new BalanceLogData(source);
		}

		@Override
		public BalanceLogData[] newArray(int size) {
			return new BalanceLogData[size];
		}
	};
}
