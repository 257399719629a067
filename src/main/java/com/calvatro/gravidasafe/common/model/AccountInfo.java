/*
 * Carries three int totals for an account, each read and written only through its own accessor
 * pair; unlike most models here it does not extend GSModel.
 */
package com.calvatro.gravidasafe.common.model;

public class AccountInfo {

	/**
	 * All three totals default to 0 and are independent of each other: setting one never adjusts
	 * the others, so any sum or balance must be worked out by the caller.
	 */
	private int accountedMoney;

	private int notAccountedMoney;

	private int withdrawed;

	public AccountInfo() {
	}

	public int getAccountedMoney() {
		return accountedMoney;
	}

	public int getNotAccountedMoney() {
		return notAccountedMoney;
	}

	public int getWithdrawed() {
		return withdrawed;
	}

	public void setAccountedMoney(int accountedMoney) {
		this.accountedMoney = accountedMoney;
	}

	public void setNotAccountedMoney(int notAccountedMoney) {
		this.notAccountedMoney = notAccountedMoney;
	}

	public void setWithdrawed(int withdrawed) {
		this.withdrawed = withdrawed;
	}

}
