/*
 * Describes a service offer: title, description, office hours, an int amount, attendants, response
 * and online times, a contract number and an int duration. Its constructor calls the GSModel
 * constructor explicitly, which the other models' no-arg constructors do implicitly.
 */
package com.calvatro.gravidasafe.common.model;

public class SlaInfo extends GSModel {

	private String title;

	private String description;

	/**
	 * officeHour, responseTime and onlineTime are free text and are not parsed into times here.
	 */
	private String officeHour;

	/**
	 * Money and duration are ints that default to 0 when unset; this class does not fix their
	 * units.
	 */
	private int money;

	private String attendants;

	private String responseTime;

	private String onlineTime;

	/**
	 * Kept as a string, so leading zeros and non-digit characters are preserved.
	 */
	private String contractNo;

	private int duration;

	public SlaInfo() {
		super();
	}

	public String getAttendants() {
		return attendants;
	}

	public String getContractNo() {
		return contractNo;
	}

	public String getDescription() {
		return description;
	}

	public int getDuration() {
		return duration;
	}

	public int getMoney() {
		return money;
	}

	public String getOfficeHour() {
		return officeHour;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public String getTitle() {
		return title;
	}

	public void setAttendants(String attendants) {
		this.attendants = attendants;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setOfficeHour(String officeHour) {
		this.officeHour = officeHour;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
