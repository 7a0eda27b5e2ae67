/*
 * Mutable bean holding the four strings used to share the app; every field starts null until a
 * setter fills it, and no method checks or converts them.
 */
package com.bravivik.mai.main.bean;

/**
 * Share texts and link of the app (share).
 */
public class AppShareData {

	private String title;
	private String content;
	private String img;
	private String url;

	@Override
	public String toString() {
		// Each value is put inside quotes, so a null field shows as 'null' in the output.
		return "AppShareData{title='" + title + '\'' +
				", content='" + content + '\'' +
				", img='" + img + '\'' +
				", url='" + url + '\'' +
				'}';
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
