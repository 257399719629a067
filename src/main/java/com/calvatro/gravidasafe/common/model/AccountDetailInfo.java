/*
 * Holds one account detail entry: an origin, an int amount, a PlusMinus value, a state, a title,
 * text content and a related user's name and image. Every field is private and is reached only
 * through a plain getter and setter. None of them checks or converts its value, so callers get
 * back exactly what was stored.
 */
package com.calvatro.gravidasafe.common.model;

import com.calvatro.gravidasafe.common.enums.OriginState;
import com.calvatro.gravidasafe.common.enums.OriginType;
import com.calvatro.gravidasafe.common.enums.PlusMinus;

public class AccountDetailInfo extends GSModel {

	/**
	 * Enum fields here and below start as null after the no-arg constructor, so readers must allow
	 * for a missing origin, plusMinus or state.
	 */
	private OriginType origin;

	/**
	 * Starts at 0 when never set, so an unset amount cannot be told apart from a real zero.
	 */
	private int money;

	private PlusMinus plusMinus;

	private OriginState state;

	private String title;

	private String userName;

	private String userImg;

	private String content;

	public AccountDetailInfo() {
	}

	public String getContent() {
		return content;
	}

	public int getMoney() {
		return money;
	}

	public OriginType getOrigin() {
		return origin;
	}

	public PlusMinus getPlusMinus() {
		return plusMinus;
	}

	public OriginState getState() {
		return state;
	}

	public String getTitle() {
		return title;
	}

	public String getUserImg() {
		return userImg;
	}

	public String getUserName() {
		return userName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setOrigin(OriginType origin) {
		this.origin = origin;
	}

	public void setPlusMinus(PlusMinus plusMinus) {
		this.plusMinus = plusMinus;
	}

	public void setState(OriginState state) {
		this.state = state;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
