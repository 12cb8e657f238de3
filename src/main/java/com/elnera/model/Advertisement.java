/*
 * Holds one advertisement's id, image URL, page link and URL, set once by the constructor and only
 * read afterwards.
 */
package com.elnera.model;

public class Advertisement {
	private int id;
	private String imgUrl;
	private String pageLink;
	private String url;

	public Advertisement(int id, String imgUrl, String pageLink, String url) {
		this.id = id;
		this.imgUrl = imgUrl;
		this.pageLink = pageLink;
		this.url = url;
	}

	public int getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPageLink() {
		return pageLink;
	}

	public String getUrl() {
		return url;
	}
}
