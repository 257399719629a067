/*
 * Holds a gravida's profile: an assessment value, birthday and due date, head image, name, a
 * question with its date, height, weight, and the fields g and p. All of them except assess are
 * strings and are stored exactly as given, with no parsing or unit conversion.
 */
package com.calvatro.gravidasafe.common.model;

import com.calvatro.gravidasafe.common.enums.AssessType;

public class GravidaInfo extends GSModel {

	/**
	 * Null until set.
	 */
	private AssessType assess;

	/**
	 * Birthday, dueDate and questionDate are unparsed strings whose format is set by whoever
	 * supplies them.
	 */
	private String birthday;

	private String dueDate;

	private String g;

	private String headImg;

	/**
	 * Height and weight are kept as strings, so any numeric use needs parsing by the caller, and
	 * the caller must handle text that is not a number.
	 */
	private String height;

	private String name;

	private String p;

	private String question;

	private String questionDate;

	private String weight;

	public GravidaInfo() {
	}

	public AssessType getAssess() {
		return assess;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getDueDate() {
		return dueDate;
	}

	public String getG() {
		return g;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getHeight() {
		return height;
	}

	public String getName() {
		return name;
	}

	public String getP() {
		return p;
	}

	public String getQuestion() {
		return question;
	}

	public String getQuestionDate() {
		return questionDate;
	}

	public String getWeight() {
		return weight;
	}

	public void setAssess(AssessType assess) {
		this.assess = assess;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public void setG(String g) {
		this.g = g;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setP(String p) {
		this.p = p;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestionDate(String questionDate) {
		this.questionDate = questionDate;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
