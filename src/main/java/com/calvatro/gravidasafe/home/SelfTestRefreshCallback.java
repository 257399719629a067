/*
 * Handles the survey list reply for SelfTestFragment: on success the server groups become the
 * adapter's sections and the list redraws, and otherwise the message is shown. The pull indicator
 * of the frame that started the refresh ends in every case.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.SurveyGroupInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiState;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

class SelfTestRefreshCallback extends ApiCallback3<SurveyGroupInfo> {
	final SelfTestFragment fragment;
	final PtrFrameLayout frame;

	SelfTestRefreshCallback(SelfTestFragment fragment, PtrFrameLayout frame) {
		super();
		this.fragment = fragment;
		this.frame = frame;
	}

	@Override
	public void success(ApiState state, String message, List<SurveyGroupInfo> result) {
		if (state == ApiState.SUCCESS) {
			fragment.adapter.setSections(result);
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.showToast(message);
		}
		frame.refreshComplete();
	}
}
