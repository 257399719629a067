/*
 * Groups an array of SurveyInfo entries under a title and a PeriodType.
 */
package com.calvatro.gravidasafe.common.model;

import com.calvatro.gravidasafe.common.enums.PeriodType;
import com.litesuits.orm.db.annotation.Mapping;

public class SurveyGroupInfo extends GSModel {

	private PeriodType period;

	private String title;

	/**
	 * Marked as a one-to-many relation for LiteOrm; the setter keeps the passed array reference
	 * and the getter returns that same array, so changes made through either affect this group.
	 */
	@Mapping(Mapping.Relation.OneToMany)
	private SurveyInfo[] surveys;

	public SurveyGroupInfo() {
	}

	public PeriodType getPeriod() {
		return period;
	}

	public SurveyInfo[] getSurveys() {
		return surveys;
	}

	public String getTitle() {
		return title;
	}

	public void setPeriod(PeriodType period) {
		this.period = period;
	}

	public void setSurveys(SurveyInfo[] surveys) {
		this.surveys = surveys;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
