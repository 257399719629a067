/*
 * Holds a doctor's profile: an attestation value, bank and account fields, group and grade names,
 * sex, a head image, a name, an int estimate, a client id and a phone number. Every field is
 * private and is exposed only through a plain getter and setter with no validation. An instance is
 * therefore filled field by field after the no-arg constructor.
 */
package com.calvatro.gravidasafe.common.model;

import com.calvatro.gravidasafe.common.enums.Attestation;
import com.calvatro.gravidasafe.common.enums.Sex;

public class DoctorInfo extends GSModel {

	/**
	 * The enum fields, attestation and sex, stay null until they are set.
	 */
	private Attestation attestation;

	private String bank;

	/**
	 * The bank, accountName and accountNo strings are independent fields; nothing here keeps them
	 * consistent with one another.
	 */
	private String accountName;

	private String accountNo;

	private String groupName;

	private String gradeName;

	private Sex sex;

	private String headImg;

	private String name;

	/**
	 * Defaults to 0 when never set, so an unset estimate reads the same as a stored zero.
	 */
	private int estimate;

	private String clientId;

	/**
	 * Kept as free text; no format check is applied here.
	 */
	private String phoneNo;

	public DoctorInfo() {
	}

	public String getAccountName() {
		return accountName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public Attestation getAttestation() {
		return attestation;
	}

	public String getBank() {
		return bank;
	}

	public String getClientId() {
		return clientId;
	}

	public int getEstimate() {
		return estimate;
	}

	public String getGradeName() {
		return gradeName;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getName() {
		return name;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public Sex getSex() {
		return sex;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAttestation(Attestation attestation) {
		this.attestation = attestation;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setEstimate(int estimate) {
		this.estimate = estimate;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setSex(Sex sex) {
		this.sex = sex;
	}

}
