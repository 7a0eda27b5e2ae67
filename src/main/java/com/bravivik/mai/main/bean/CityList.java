/*
 * Bean for one city that also carries its province's id and name, so a city can be shown or
 * grouped by province without looking the province up.
 */
package com.bravivik.mai.main.bean;

/**
 * One city of the master data cityList.
 */
public class CityList {

	private int cityId;
	private String cityName;
	/**
	 * provinceId is the link to a ProvinceList row: to list the cities of one province, keep the
	 * rows whose getProvinceId() equals that province's getProvinceId().
	 */
	private int provinceId;
	private String provinceName;
	/**
	 * status is an unparsed string; nothing here tests it.
	 */
	private String status;

	@Override
	public String toString() {
		return "CityList{cityId=" + cityId +
				", cityName='" + cityName + '\'' +
				", provinceId=" + provinceId +
				", provinceName='" + provinceName + '\'' +
				", status='" + status + '\'' +
				'}';
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
