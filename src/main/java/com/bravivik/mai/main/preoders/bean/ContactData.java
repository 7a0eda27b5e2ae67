/*
 * Carries one contact record between components as a Parcelable: ids, name, phone, sex, address
 * with province, city and district ids, a default flag and a status. Callers fill it through the
 * setters, or CREATOR rebuilds it from a Parcel. toString prints every field.
 */
package com.bravivik.mai.main.preoders.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the contact of an appointment, the same fields as Contact_Info with numeric ids.
 * writeToParcel and the Parcel constructor list the fields in the same order.
 */
public class ContactData implements Parcelable {

	/**
	 * The int ids read 0 when they are never set, and 0 is what gets parcelled in that case.
	 */
	private int contactId;
	private int custId;
	private String contactName;
	private String phone;
	private String sex;
	private String address;
	private int provinceId;
	private int cityId;
	private int districtId;
	/**
	 * Kept as a String rather than a boolean, so it is carried exactly as it was set.
	 */
	private String isDefault;
	private String status;

	@Override
	public String toString() {
		return "ContactData{contactId=" + contactId +
				", custId=" + custId +
				", contactName='" + contactName + '\'' +
				", phone='" + phone + '\'' +
				", sex='" + sex + '\'' +
				", address='" + address + '\'' +
				", provinceId=" + provinceId +
				", cityId=" + cityId +
				", districtId=" + districtId +
				", isDefault='" + isDefault + '\'' +
				", status='" + status + '\'' +
				'}';
	}

	public int getContactId() {
		return contactId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public int getCustId() {
		return custId;
	}

	public void setCustId(int custId) {
		this.custId = custId;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		// 0, because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Five ints and six strings are written in field order. A null String is written as a null
		// marker and comes back as null.
		dest.writeInt(this.contactId);
		dest.writeInt(this.custId);
		dest.writeString(this.contactName);
		dest.writeString(this.phone);
		dest.writeString(this.sex);
		dest.writeString(this.address);
		dest.writeInt(this.provinceId);
		dest.writeInt(this.cityId);
		dest.writeInt(this.districtId);
		dest.writeString(this.isDefault);
		dest.writeString(this.status);
	}

	public ContactData() {
	}

	/**
	 * This must read exactly the types, in exactly the order, that writeToParcel wrote them.
	 * Swapping two String reads, for example phone and sex, would silently exchange their values.
	 * An int read where a String was written would shift every later field.
	 */
	protected ContactData(Parcel in) {
		this.contactId = in.readInt();
		this.custId = in.readInt();
		this.contactName = in.readString();
		this.phone = in.readString();
		this.sex = in.readString();
		this.address = in.readString();
		this.provinceId = in.readInt();
		this.cityId = in.readInt();
		this.districtId = in.readInt();
		this.isDefault = in.readString();
		this.status = in.readString();
	}

	/**
	 * Parcel and Intent extras use this to rebuild the object; newArray supplies typed arrays for
	 * lists of these.
	 */
	public static final Parcelable.Creator<ContactData> CREATOR = new Parcelable.Creator<ContactData>() {
		@Override
		public ContactData createFromParcel(Parcel source) {
			return new ContactData(source);
		}

		@Override
		public ContactData[] newArray(int size) {
			return new ContactData[size];
		}
	};
}
