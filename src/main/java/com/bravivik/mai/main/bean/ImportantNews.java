/*
 * Bean pairing a headline's text with its link; both strings start null and are stored as given,
 * with no check that the link is well formed.
 */
package com.bravivik.mai.main.bean;

/**
 * One headline of the home page.
 */
public class ImportantNews {

	private String text;
	private String link;

	@Override
	public String toString() {
		return "ImportantNews{text='" + text + '\'' +
				", link='" + link + '\'' +
				'}';
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
