/*
 * Serializable record of one task offer: its id, text fields, integer type and ranking codes, and
 * five priceOut and five priceIn values. Every field is set once by the constructor and then only
 * read through getters. Three extra getters, getProvider, getSubtitle and getIconUrl, return
 * taskType, summary and icoImg under other names, so callers using either name see the same value.
 */
package com.elnera.model;

import java.io.Serializable;

public class AdObject implements Serializable {
	private long id;
	private String title;
	private String summary;
	private String status;
	private String detailsUrl;
	private String payCon;
	private String icoImg;
	private String isSteps;
	private int sort;
	private int taskType;
	private int platType;
	private int difficulty;
	private int appByte;
	private int recommend;
	private int deviceIdType;
	/**
	 * The price fields come in two parallel groups of five, priceOut1..5 and priceIn1..5, each
	 * with its own getter.
	 */
	private int priceOut1;
	private int priceOut2;
	private int priceOut3;
	private int priceOut4;
	private int priceOut5;
	private int priceIn1;
	private int priceIn2;
	private int priceIn3;
	private int priceIn4;
	private int priceIn5;

	/**
	 * Arguments are assigned purely by position. Many int parameters sit in a row, so swapping two
	 * of them at a call site still compiles and silently stores values in the wrong fields;
	 * callers must keep exactly this order.
	 */
	public AdObject(long id, String title, String summary, String status, String detailsUrl, String payCon, String icoImg, String isSteps, int sort, int taskType, int platType, int difficulty, int appByte, int recommend, int deviceIdType, int priceOut1, int priceOut2, int priceOut3, int priceOut4, int priceOut5, int priceIn1, int priceIn2, int priceIn3, int priceIn4, int priceIn5) {
		this.id = id;
		this.title = title;
		this.summary = summary;
		this.status = status;
		this.detailsUrl = detailsUrl;
		this.payCon = payCon;
		this.icoImg = icoImg;
		this.isSteps = isSteps;
		this.sort = sort;
		this.taskType = taskType;
		this.platType = platType;
		this.difficulty = difficulty;
		this.appByte = appByte;
		this.recommend = recommend;
		this.deviceIdType = deviceIdType;
		this.priceOut1 = priceOut1;
		this.priceOut2 = priceOut2;
		this.priceOut3 = priceOut3;
		this.priceOut4 = priceOut4;
		this.priceOut5 = priceOut5;
		this.priceIn1 = priceIn1;
		this.priceIn2 = priceIn2;
		this.priceIn3 = priceIn3;
		this.priceIn4 = priceIn4;
		this.priceIn5 = priceIn5;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getStatus() {
		return status;
	}

	public String getDetailsUrl() {
		return detailsUrl;
	}

	public String getPayCon() {
		return payCon;
	}

	public String getIcoImg() {
		return icoImg;
	}

	public String getIsSteps() {
		return isSteps;
	}

	public int getSort() {
		return sort;
	}

	public int getTaskType() {
		return taskType;
	}

	public int getPlatType() {
		return platType;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public int getAppByte() {
		return appByte;
	}

	public int getRecommend() {
		return recommend;
	}

	public int getDeviceIdType() {
		return deviceIdType;
	}

	public int getPriceOut1() {
		return priceOut1;
	}

	public int getPriceOut2() {
		return priceOut2;
	}

	public int getPriceOut3() {
		return priceOut3;
	}

	public int getPriceOut4() {
		return priceOut4;
	}

	public int getPriceOut5() {
		return priceOut5;
	}

	public int getPriceIn1() {
		return priceIn1;
	}

	public int getPriceIn2() {
		return priceIn2;
	}

	public int getPriceIn3() {
		return priceIn3;
	}

	public int getPriceIn4() {
		return priceIn4;
	}

	public int getPriceIn5() {
		return priceIn5;
	}

	/**
	 * Returns taskType widened to long, so for any instance it equals getTaskType().
	 */
	public long getProvider() {
		return taskType;
	}

	/**
	 * Returns the same summary value as getSummary().
	 */
	public String getSubtitle() {
		return summary;
	}

	/**
	 * Returns the same icoImg value as getIcoImg().
	 */
	public String getIconUrl() {
		return icoImg;
	}
}
