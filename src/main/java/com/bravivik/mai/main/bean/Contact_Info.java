/*
 * Holds one contact address record, ids included, entirely as strings and passes it between
 * screens as a Parcelable. writeToParcel writes all eleven strings and the Parcel constructor
 * reads them back; CREATOR is the hook Android uses to rebuild an instance. Because every slot is
 * a string, a misordered read raises no type error and only swaps values, so both lists must be
 * edited together.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one saved contact address (custContact). The ids arrive as strings; isDefault is "1" for
 * the default contact. writeToParcel and the Parcel constructor list the fields in the same order.
 */
public class Contact_Info implements Parcelable {

	/**
	 * Ids are strings here, so comparing with an int id from another bean, such as
	 * CityList.getCityId(), needs a conversion, for example
	 * String.valueOf(cityId).equals(getCityId()).
	 */
	private String contactId;
	private String custId;
	private String contactName;
	private String phone;
	/**
	 * sex is free text; no values are checked here.
	 */
	private String sex;
	private String address;
	private String provinceId;
	private String cityId;
	private String districtId;
	/**
	 * isDefault is compared as text, so "1", "01" and "true" are three different values.
	 */
	private String isDefault;
	private String status;

	@Override
	public String toString() {
		return "Contact_Info{contactId='" + contactId + '\'' +
				", custId='" + custId + '\'' +
				", contactName='" + contactName + '\'' +
				", phone='" + phone + '\'' +
				", sex='" + sex + '\'' +
				", address='" + address + '\'' +
				", provinceId='" + provinceId + '\'' +
				", cityId='" + cityId + '\'' +
				", districtId='" + districtId + '\'' +
				", isDefault='" + isDefault + '\'' +
				", status='" + status + '\'' +
				'}';
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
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

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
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
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null field is written as null by writeString and read back as null, so unset fields
		// stay unset after the round trip.
		dest.writeString(this.contactId);
		dest.writeString(this.custId);
		dest.writeString(this.contactName);
		dest.writeString(this.phone);
		dest.writeString(this.sex);
		dest.writeString(this.address);
		dest.writeString(this.provinceId);
		dest.writeString(this.cityId);
		dest.writeString(this.districtId);
		dest.writeString(this.isDefault);
		dest.writeString(this.status);
	}

	public Contact_Info() {
	}

	/**
	 * Reads must stay in write order: swapping, say, phone and sex compiles and runs but puts the
	 * phone number into sex.
	 */
	protected Contact_Info(Parcel in) {
		this.contactId = in.readString();
		this.custId = in.readString();
		this.contactName = in.readString();
		this.phone = in.readString();
		this.sex = in.readString();
		this.address = in.readString();
		this.provinceId = in.readString();
		this.cityId = in.readString();
		this.districtId = in.readString();
		this.isDefault = in.readString();
		this.status = in.readString();
	}

	/**
	 * Android finds this by the name CREATOR when unparcelling, so it must stay public static
	 * final under that name.
	 */
	public static final Parcelable.Creator<Contact_Info> CREATOR = new Parcelable.Creator<Contact_Info>() {
		@Override
		public Contact_Info createFromParcel(Parcel source) {
			return new Contact_Info(source);
		}

		@Override
		public Contact_Info[] newArray(int size) {
			return new Contact_Info[size];
		}
	};
}
