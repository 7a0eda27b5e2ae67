/*
 * Carries one station record between components as a Parcelable. It holds identity and type, the
 * parent organisation, an address with numeric province, city and district, coordinates and a
 * location sign as text, hours and distance in raw and display forms, contact details, cover file
 * lists, and status and audit fields. Values are only stored and returned; nothing is parsed or
 * checked. SelfStationData extends it and appends its own fields after the ones written here,
 * which is why the Parcel constructor is protected.
 */
package com.bravivik.mai.main.preoders.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one station (store) as the server sends it; coverImage and coverThumbnail are
 * comma-separated file names. writeToParcel and the Parcel constructor list the fields in the same order.
 */
public class StationData implements Parcelable {

	/**
	 * The six int fields read 0 when unset, so after parcelling a 0 cannot be told apart from a
	 * value that was never given.
	 */
	private int orgId;
	private String orgName;
	/**
	 * orgType and orgTypeName are stored separately, and nothing keeps the name in step with the
	 * type.
	 */
	private String orgType;
	private String orgTypeName;
	private int orgLevel;
	private int orgParentId;
	private String orgParentName;
	private String address;
	private int province;
	private int city;
	private int district;
	/**
	 * Coordinates are held as text. A caller that needs numbers must parse them and handle null or
	 * malformed values itself.
	 */
	private String latitude;
	private String longitude;
	private String locSign;
	private String openHours;
	private String displayOpenHours;
	/**
	 * distance and displayDistance are independent, and neither setter updates the other; the same
	 * holds for openHours and displayOpenHours.
	 */
	private String distance;
	private String displayDistance;
	private String contact;
	private String contactPhone;
	/**
	 * The split arrays in SelfStationData are separate fields, so changing these strings does not
	 * update them.
	 */
	private String coverImage;
	private String coverThumbnail;
	/**
	 * isShop, homeService and status are strings, so they compare by text, and a null must be
	 * checked before calling equals on them.
	 */
	private String isShop;
	private String homeService;
	private String classType;
	private String businessRemark;
	private String status;
	/**
	 * createTime is plain text; no date parsing happens here.
	 */
	private String createTime;
	private String updateUser;
	private String updateUserName;

	@Override
	public String toString() {
		// Lists every field in declaration order and quotes the strings. A null string therefore
		// shows as 'null', the same as the text null.
		return "StationData{orgId=" + orgId +
				", orgName='" + orgName + '\'' +
				", orgType='" + orgType + '\'' +
				", orgTypeName='" + orgTypeName + '\'' +
				", orgLevel=" + orgLevel +
				", orgParentId=" + orgParentId +
				", orgParentName='" + orgParentName + '\'' +
				", address='" + address + '\'' +
				", province=" + province +
				", city=" + city +
				", district=" + district +
				", latitude='" + latitude + '\'' +
				", longitude='" + longitude + '\'' +
				", locSign='" + locSign + '\'' +
				", openHours='" + openHours + '\'' +
				", displayOpenHours='" + displayOpenHours + '\'' +
				", distance='" + distance + '\'' +
				", displayDistance='" + displayDistance + '\'' +
				", contact='" + contact + '\'' +
				", contactPhone='" + contactPhone + '\'' +
				", coverImage='" + coverImage + '\'' +
				", coverThumbnail='" + coverThumbnail + '\'' +
				", isShop='" + isShop + '\'' +
				", homeService='" + homeService + '\'' +
				", classType='" + classType + '\'' +
				", businessRemark='" + businessRemark + '\'' +
				", status='" + status + '\'' +
				", createTime='" + createTime + '\'' +
				", updateUser='" + updateUser + '\'' +
				", updateUserName='" + updateUserName + '\'' +
				'}';
	}

	/**
	 * The accessors below neither copy, trim nor validate their values.
	 */
	public int getOrgId() {
		return orgId;
	}

	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public String getOrgTypeName() {
		return orgTypeName;
	}

	public void setOrgTypeName(String orgTypeName) {
		this.orgTypeName = orgTypeName;
	}

	public int getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(int orgLevel) {
		this.orgLevel = orgLevel;
	}

	public int getOrgParentId() {
		return orgParentId;
	}

	public void setOrgParentId(int orgParentId) {
		this.orgParentId = orgParentId;
	}

	public String getOrgParentName() {
		return orgParentName;
	}

	public void setOrgParentName(String orgParentName) {
		this.orgParentName = orgParentName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getProvince() {
		return province;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public int getDistrict() {
		return district;
	}

	public void setDistrict(int district) {
		this.district = district;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLocSign() {
		return locSign;
	}

	public void setLocSign(String locSign) {
		this.locSign = locSign;
	}

	public String getOpenHours() {
		return openHours;
	}

	public void setOpenHours(String openHours) {
		this.openHours = openHours;
	}

	public String getDisplayOpenHours() {
		return displayOpenHours;
	}

	public void setDisplayOpenHours(String displayOpenHours) {
		this.displayOpenHours = displayOpenHours;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDisplayDistance() {
		return displayDistance;
	}

	public void setDisplayDistance(String displayDistance) {
		this.displayDistance = displayDistance;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public String getCoverThumbnail() {
		return coverThumbnail;
	}

	public void setCoverThumbnail(String coverThumbnail) {
		this.coverThumbnail = coverThumbnail;
	}

	public String getIsShop() {
		return isShop;
	}

	public void setIsShop(String isShop) {
		this.isShop = isShop;
	}

	public String getHomeService() {
		return homeService;
	}

	public void setHomeService(String homeService) {
		this.homeService = homeService;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public String getBusinessRemark() {
		return businessRemark;
	}

	public void setBusinessRemark(String businessRemark) {
		this.businessRemark = businessRemark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public String getUpdateUserName() {
		return updateUserName;
	}

	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}

	@Override
	public int describeContents() {
		// 0, because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Thirty values are written in declaration order: ints with writeInt, everything else with
		// writeString. Any field added here must be added at the same position in the Parcel
		// constructor. The subclass reads its fields after super(in), so it stays aligned only as
		// long as these two methods match.
		dest.writeInt(this.orgId);
		dest.writeString(this.orgName);
		dest.writeString(this.orgType);
		dest.writeString(this.orgTypeName);
		dest.writeInt(this.orgLevel);
		dest.writeInt(this.orgParentId);
		dest.writeString(this.orgParentName);
		dest.writeString(this.address);
		dest.writeInt(this.province);
		dest.writeInt(this.city);
		dest.writeInt(this.district);
		dest.writeString(this.latitude);
		dest.writeString(this.longitude);
		dest.writeString(this.locSign);
		dest.writeString(this.openHours);
		dest.writeString(this.displayOpenHours);
		dest.writeString(this.distance);
		dest.writeString(this.displayDistance);
		dest.writeString(this.contact);
		dest.writeString(this.contactPhone);
		dest.writeString(this.coverImage);
		dest.writeString(this.coverThumbnail);
		dest.writeString(this.isShop);
		dest.writeString(this.homeService);
		dest.writeString(this.classType);
		dest.writeString(this.businessRemark);
		dest.writeString(this.status);
		dest.writeString(this.createTime);
		dest.writeString(this.updateUser);
		dest.writeString(this.updateUserName);
	}

	/**
	 * Lets callers build the object through the setters, and lets SelfStationData's no-argument
	 * constructor chain here.
	 */
	public StationData() {
	}

	protected StationData(Parcel in) {
		// This must use exactly the order and types of writeToParcel. One mismatch, such as
		// reading orgLevel before orgTypeName, shifts every later field and the subclass's arrays
		// with them.
		this.orgId = in.readInt();
		this.orgName = in.readString();
		this.orgType = in.readString();
		this.orgTypeName = in.readString();
		this.orgLevel = in.readInt();
		this.orgParentId = in.readInt();
		this.orgParentName = in.readString();
		this.address = in.readString();
		this.province = in.readInt();
		this.city = in.readInt();
		this.district = in.readInt();
		this.latitude = in.readString();
		this.longitude = in.readString();
		this.locSign = in.readString();
		this.openHours = in.readString();
		this.displayOpenHours = in.readString();
		this.distance = in.readString();
		this.displayDistance = in.readString();
		this.contact = in.readString();
		this.contactPhone = in.readString();
		this.coverImage = in.readString();
		this.coverThumbnail = in.readString();
		this.isShop = in.readString();
		this.homeService = in.readString();
		this.classType = in.readString();
		this.businessRemark = in.readString();
		this.status = in.readString();
		this.createTime = in.readString();
		this.updateUser = in.readString();
		this.updateUserName = in.readString();
	}

	/**
	 * Rebuilds a plain StationData. SelfStationData has its own creator, because this one would
	 * never restore its extra fields.
	 */
	public static final Parcelable.Creator<StationData> CREATOR = new Parcelable.Creator<StationData>() {
		@Override
		public StationData createFromParcel(Parcel source) {
			return new StationData(source);
		}

		@Override
		public StationData[] newArray(int size) {
			// newArray returns an array of nulls of the given size for Parcel to fill.
			return new StationData[size];
		}
	};
}
