/*
 * Lists a patient's self-test surveys by section. onCreate reads the patient id and, from the
 * stored record's due date, the current pregnancy period that the adapter highlights. Pulling to
 * refresh fetches survey groups from the server, and SelfTestRefreshCallback loads them into the
 * adapter. Tapping a survey opens its URL in GSWebUI under the survey title.
 */
package com.calvatro.gravidasafe.home;

import android.os.Bundle;

import com.veltenor.lykit.widget.SectionListAdapter;
import com.calvatro.gravidasafe.common.enums.PeriodType;
import com.calvatro.gravidasafe.common.helper.DatumHelper;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.model.SurveyInfo;
import com.calvatro.gravidasafe.common.ui.GSSectionListFragment;
import com.calvatro.gravidasafe.common.ui.GSWebUI;
import com.calvatro.gravidasafe.main.ApiService;
import com.calvatro.gravidasafe.main.DatabaseManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 自测列表
 * 
 */
public class SelfTestFragment extends GSSectionListFragment {

	private long gravidaId;

	public static SelfTestFragment newInstance(long gravidaId) {
		SelfTestFragment instance = new SelfTestFragment();
		Bundle args = new Bundle();
		args.putLong("ArgGravidaId", gravidaId);
		instance.setArguments(args);
		return instance;
	}

	SelfTestAdapter adapter;

	/**
	 * Called from onCreate, so the id is set before any refresh request; the stored patient's due
	 * date gives the period whose section is highlighted.
	 */
	protected void readArguments() {
		if (getArguments() != null)
			gravidaId = getArguments().getLong("ArgGravidaId", 0);
		// Without arguments gravidaId stays 0; if no record is found for the id, the period is not
		// set.
		GravidaInfo gravida = DatabaseManager.getInstance().queryById(gravidaId, GravidaInfo.class);
		if (gravida != null)
			getSurveyAdapter().setPeriod(currentPeriod(gravida.getDueDate()));
	}

	/**
	 * Pregnancy week today, from the due date: 1-12 EARLY, 13-27 MIDDLE, then LATE; null without a
	 * valid date.
	 */
	static PeriodType currentPeriod(String dueDate) {
		long days = DatumHelper.pregnancyDays(DatumHelper.due2Menses(dueDate));
		if (days < 0) {
			return null;
		}
		// Rounds up to whole weeks: day 84 gives (84 + 6) / 7 = 12, which is EARLY; day 85 gives
		// 13, which is MIDDLE; day 196 gives 28, which is LATE; day 0 gives week 0, which is still
		// EARLY.
		long week = (days + 6) / 7;
		return week < 13 ? PeriodType.EARLY : week < 28 ? PeriodType.MIDDLE : PeriodType.LATE;
	}

	@Override
	public void onRefresh(PtrFrameLayout frame) {
		// The frame is passed on so that the callback can end the pull indicator when the reply
		// arrives.
		ApiService.create().surveyList(gravidaId, new SelfTestRefreshCallback(this, frame));
	}

	protected SelfTestAdapter getSurveyAdapter() {
		if (adapter == null) {
			adapter = new SelfTestAdapter(getActivity());
		}
		return adapter;
	}

	@Override
	protected SectionListAdapter getAdapter() {
		return getSurveyAdapter();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}

	@Override
	public void onItemClick(int groupPosition, int childPosition) {
		SurveyInfo survey = adapter.getSurvey(groupPosition, childPosition);
		if (survey != null) {
			GSWebUI.startActivity(GSWebUI.class, getActivity(), survey.getTitle(), survey.getUrl());
		}

	}
}
