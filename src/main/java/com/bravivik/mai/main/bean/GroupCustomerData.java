/*
 * Describes a customer group: identifiers, names, a discount rate, validity dates, an image URL,
 * status, timestamps and a list of GroupCustomerMaterial price entries. Dates and timestamps are
 * held as strings, while the numeric ids and the rate are primitives. The object is Parcelable.
 * Its priceSaleList is flattened by each GroupCustomerMaterial's writeToParcel and rebuilt with
 * that class's CREATOR, so both classes share one parcel layout.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupCustomerData implements Parcelable {
	private int cityId;
	private String createTime;
	/**
	 * A double with no range check, so any value set, including a negative value or one above 1,
	 * is stored and parcelled unchanged.
	 */
	private double discountRate;
	private String displayName;
	private String emailSuffix;
	private String endDate;
	private String groupCode;
	private int groupId;
	private String groupName;
	private String imgUrl;
	/**
	 * May be null. A null list is parcelled as a -1 length and read back as null, not as an empty
	 * list.
	 */
	private List<GroupCustomerMaterial> priceSaleList;
	private String startDate;
	private String status;
	private String updateTime;

	/**
	 * priceSaleList is printed through the list's toString. GroupCustomerMaterial has no toString
	 * of its own, so each entry shows as class name and hash code rather than its fields.
	 */
	@Override
	public String toString() {
		return "GroupCustomerData{" +
				"cityId=" + cityId +
				", createTime='" + createTime + '\'' +
				", discountRate=" + discountRate +
				", displayName='" + displayName + '\'' +
				", emailSuffix='" + emailSuffix + '\'' +
				", endDate='" + endDate + '\'' +
				", groupCode='" + groupCode + '\'' +
				", groupId=" + groupId +
				", groupName='" + groupName + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", priceSaleList=" + priceSaleList +
				", startDate='" + startDate + '\'' +
				", status='" + status + '\'' +
				", updateTime='" + updateTime + '\'' +
				'}';
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public double getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(double discountRate) {
		this.discountRate = discountRate;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getEmailSuffix() {
		return emailSuffix;
	}

	public void setEmailSuffix(String emailSuffix) {
		this.emailSuffix = emailSuffix;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public List<GroupCustomerMaterial> getPriceSaleList() {
		return priceSaleList;
	}

	public void setPriceSaleList(List<GroupCustomerMaterial> priceSaleList) {
		this.priceSaleList = priceSaleList;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fourteen values are written: int, string, double, four strings, int, two strings, the typed
	 * list, then three strings. The typed list sits in the middle, so if GroupCustomerMaterial's
	 * own write and read ever disagree, the later reads of startDate, status and updateTime go
	 * wrong too.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.cityId);
		dest.writeString(this.createTime);
		dest.writeDouble(this.discountRate);
		dest.writeString(this.displayName);
		dest.writeString(this.emailSuffix);
		dest.writeString(this.endDate);
		dest.writeString(this.groupCode);
		dest.writeInt(this.groupId);
		dest.writeString(this.groupName);
		dest.writeString(this.imgUrl);
		dest.writeTypedList(this.priceSaleList);
		dest.writeString(this.startDate);
		dest.writeString(this.status);
		dest.writeString(this.updateTime);
	}

	public GroupCustomerData() {
	}

	/**
	 * Mirrors writeToParcel field by field. It relies on GroupCustomerMaterial.CREATOR consuming
	 * exactly the values that class's writeToParcel produced for each element.
	 */
	protected GroupCustomerData(Parcel in) {
		this.cityId = in.readInt();
		this.createTime = in.readString();
		this.discountRate = in.readDouble();
		this.displayName = in.readString();
		this.emailSuffix = in.readString();
		this.endDate = in.readString();
		this.groupCode = in.readString();
		this.groupId = in.readInt();
		this.groupName = in.readString();
		this.imgUrl = in.readString();
		this.priceSaleList = in.createTypedArrayList(GroupCustomerMaterial.CREATOR);
		this.startDate = in.readString();
		this.status = in.readString();
		this.updateTime = in.readString();
	}

	public static final Parcelable.Creator<GroupCustomerData> CREATOR = new Parcelable.Creator<GroupCustomerData>() {
		@Override
		public GroupCustomerData createFromParcel(Parcel source) {
			return new GroupCustomerData(source);
		}

		@Override
		public GroupCustomerData[] newArray(int size) {
			return new GroupCustomerData[size];
		}
	};
}
