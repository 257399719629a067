/*
 * Describes one order: the linked sla (id, title, description), the linked gravida (id, name, head
 * image), an end date string and an int amount.
 */
package com.calvatro.gravidasafe.common.model;

public class OrderInfo extends GSModel {

	/**
	 * Package-visible fields can be read directly within this package; ids and money read 0 when
	 * never set.
	 */
	long slaId;

	/**
	 * The key is gravidaHeaderImg rather than GravidaInfo's headImg, so a serializer that keys on
	 * field names sees a different name for what the two classes store.
	 */
	String gravidaHeaderImg;

	String gravidaName;

	long gravidaId;

	/**
	 * Kept as an unparsed string.
	 */
	String endDate;

	String slaTitle;

	String slaDescription;

	int money;

	public OrderInfo() {
	}

	public String getEndDate() {
		return endDate;
	}

	public String getGravidaHeaderImg() {
		return gravidaHeaderImg;
	}

	public long getGravidaId() {
		return gravidaId;
	}

	public String getGravidaName() {
		return gravidaName;
	}

	public int getMoney() {
		return money;
	}

	public String getSlaDescription() {
		return slaDescription;
	}

	public long getSlaId() {
		return slaId;
	}

	public String getSlaTitle() {
		return slaTitle;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setGravidaHeaderImg(String gravidaHeaderImg) {
		this.gravidaHeaderImg = gravidaHeaderImg;
	}

	public void setGravidaId(long gravidaId) {
		this.gravidaId = gravidaId;
	}

	public void setGravidaName(String gravidaName) {
		this.gravidaName = gravidaName;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setSlaDescription(String slaDescription) {
		this.slaDescription = slaDescription;
	}

	public void setSlaId(long slaId) {
		this.slaId = slaId;
	}

	public void setSlaTitle(String slaTitle) {
		this.slaTitle = slaTitle;
	}

}
