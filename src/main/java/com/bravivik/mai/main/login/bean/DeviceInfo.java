/*
 * Plain mutable holder for five string values, each read and written through its own getter and
 * setter pair with no checks, so every field stays null until its setter runs. toString renders
 * all five for logging.
 */
package com.bravivik.mai.main.login.bean;

public class DeviceInfo {

	private String av;
	private String idfa;
	private String device;
	private String sysVer;
	private String imei;

	@Override
	public String toString() {
		// The output order differs from the declaration order, with idfa printed last. A field
		// that was never set appears as the text null inside the quotes.
		return "DeviceInfo{" +
				"av='" + av + '\'' +
				", device='" + device + '\'' +
				", sysVer='" + sysVer + '\'' +
				", imei='" + imei + '\'' +
				", idfa='" + idfa + '\'' +
				'}';
	}

	public String getAv() {
		return av;
	}

	public void setAv(String av) {
		this.av = av;
	}

	public String getIdfa() {
		return idfa;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getSysVer() {
		return sysVer;
	}

	public void setSysVer(String sysVer) {
		this.sysVer = sysVer;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
