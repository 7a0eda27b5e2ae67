/*
 * Bean for one province with its id, name and status; provinceId matches the provinceId field that
 * CityList rows carry.
 */
package com.bravivik.mai.main.bean;

/**
 * One province of the master data provinceList.
 */
public class ProvinceList {

	private int provinceId;
	private String provinceName;
	/**
	 * status is kept as text and never tested here.
	 */
	private String status;

	@Override
	public String toString() {
		return "ProvinceList{provinceId=" + provinceId +
				", provinceName='" + provinceName + '\'' +
				", status='" + status + '\'' +
				'}';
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
