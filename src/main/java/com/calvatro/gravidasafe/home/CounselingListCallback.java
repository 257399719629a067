/*
 * Replaces the QuestionUI counseling list with the server result on success and otherwise shows
 * the message. The waiting dialog closes only after an automatic refresh, while the pull indicator
 * always ends.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiState;

import java.util.List;

class CounselingListCallback extends ApiCallback3<CounselingInfo> {
	final QuestionUI ui;

	CounselingListCallback(QuestionUI ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void success(ApiState state, String message, List<CounselingInfo> result) {
		if (state == ApiState.SUCCESS) {
			ui.chatAdapter.setItems(result);
			ui.chatAdapter.notifyDataSetChanged();
		} else {
			ui.showToast(message);
		}
		if (ui.getPtrFrame().isAutoRefresh())
			ui.dismissWaitingDialog();
		ui.getPtrFrame().refreshComplete();
	}
}
