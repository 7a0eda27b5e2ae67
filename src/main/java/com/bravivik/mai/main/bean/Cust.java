/*
 * Holds the customer profile and carries it as a Parcelable. The two ints, custId and rewardPoint,
 * sit in the first and last slots of the parcel with nine strings between, and writeToParcel and
 * the Parcel constructor must keep those types in those slots. toString lists every field for
 * logs.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the logged-in customer (cust). writeToParcel and the Parcel constructor list the
 * fields in the same order.
 */
public class Cust implements Parcelable {

	/**
	 * custId is an int here while Contact_Info keeps custId as a string, so matching the two needs
	 * a conversion such as String.valueOf(custId).
	 */
	private int custId;
	private String custName;
	private String phone;
	private String avatar;
	private String email;
	private String sex;
	/**
	 * age is held as a string; nothing here parses it as a number.
	 */
	private String age;
	private String wxNickName;
	private String inviteCode;
	/**
	 * rewardPoint is 0 when never set, so 0 alone can't tell "no points" from "not loaded".
	 */
	private int rewardPoint;

	@Override
	public String toString() {
		return "Cust{custId=" + custId +
				", custName='" + custName + '\'' +
				", phone='" + phone + '\'' +
				", avatar='" + avatar + '\'' +
				", email='" + email + '\'' +
				", sex='" + sex + '\'' +
				", age='" + age + '\'' +
				", wxNickName='" + wxNickName + '\'' +
				", inviteCode='" + inviteCode + '\'' +
				", rewardPoint=" + rewardPoint +
				'}';
	}

	public int getCustId() {
		return custId;
	}

	public void setCustId(int custId) {
		this.custId = custId;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getWxNickName() {
		return wxNickName;
	}

	public void setWxNickName(String wxNickName) {
		this.wxNickName = wxNickName;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public int getRewardPoint() {
		return rewardPoint;
	}

	public void setRewardPoint(int rewardPoint) {
		this.rewardPoint = rewardPoint;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Slot types run int, nine strings, int; Cust(Parcel) must read the same types in the same
		// slots, or the strings after a misread shift.
		dest.writeInt(this.custId);
		dest.writeString(this.custName);
		dest.writeString(this.phone);
		dest.writeString(this.avatar);
		dest.writeString(this.email);
		dest.writeString(this.sex);
		dest.writeString(this.age);
		dest.writeString(this.wxNickName);
		dest.writeString(this.inviteCode);
		dest.writeInt(this.rewardPoint);
	}

	public Cust() {
	}

	/**
	 * Unset strings come back null and unset ints 0, the same as a fresh Cust().
	 */
	protected Cust(Parcel in) {
		this.custId = in.readInt();
		this.custName = in.readString();
		this.phone = in.readString();
		this.avatar = in.readString();
		this.email = in.readString();
		this.sex = in.readString();
		this.age = in.readString();
		this.wxNickName = in.readString();
		this.inviteCode = in.readString();
		this.rewardPoint = in.readInt();
	}

	/**
	 * Android looks this up by the name CREATOR, so it must stay public static final.
	 */
	public static final Parcelable.Creator<Cust> CREATOR = new Parcelable.Creator<Cust>() {
		@Override
		public Cust createFromParcel(Parcel source) {
			return new Cust(source);
		}

		@Override
		public Cust[] newArray(int size) {
			return new Cust[size];
		}
	};
}
