package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiState;

import java.util.List;

/**
 * Replaces the gravida list on success, otherwise shows the server's message; the refresh frame
 * is completed in either case.
 */
class GravidaListCallback extends ApiCallback3<GravidaInfo> {
	final CustomerUI ui;

	GravidaListCallback(CustomerUI ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void success(ApiState state, String message, List<GravidaInfo> result) {
		if (state == ApiState.SUCCESS) {
			ui.adapter.setItems(result);
			ui.adapter.notifyDataSetChanged();
		} else {
			ui.showToast(message);
		}
		if (ui.getPtrFrame().isAutoRefresh())
			ui.dismissWaitingDialog();
		ui.getPtrFrame().refreshComplete();
	}
}
