package com.calvatro.gravidasafe.common.model;

import com.calvatro.gravidasafe.common.enums.AssessType;

/**
 * One survey of a group: title, content, answer date, assessment and its page url.
 */
public class SurveyInfo extends GSModel {

	private String title;

	private String content;

	private String answerDate;

	private AssessType assess;

	private String url;

	public SurveyInfo() {
	}

	public AssessType getAssess() {
		return assess;
	}

	public String getAnswerDate() {
		return answerDate;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setAssess(AssessType assess) {
		this.assess = assess;
	}

	public void setAnswerDate(String answerDate) {
		this.answerDate = answerDate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
