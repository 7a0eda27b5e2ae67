/*
 * Plain data holder for one start-up advert entry, filled through setters and read through
 * getters; toString only formats the three strings for logs.
 */
package com.bravivik.mai.main.bean;

/**
 * One row of the adver_table: link, image and end time of the start-up advert.
 */
public class Ad {

	private String url;
	private String androidimg;
	/**
	 * end is kept as the raw string; nothing here parses or compares it as a time.
	 */
	private String end;

	@Override
	public String toString() {
		return "Ad{url='" + url + '\'' +
				", androidimg='" + androidimg + '\'' +
				", end='" + end + '\'' +
				'}';
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAndroidimg() {
		return androidimg;
	}

	public void setAndroidimg(String androidimg) {
		this.androidimg = androidimg;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

}
