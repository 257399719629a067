/*
 * Ends a discussion list request by reloading the thread from the local database through
 * loadDiscuss. This happens on success, on an error state and on failure alike, so the shown list
 * is rebuilt whatever the server answered.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.DiscussInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiState;

import java.util.List;

class DiscussListCallback extends ApiCallback3<DiscussInfo> {
	final CounselingDiscussFragment fragment;

	DiscussListCallback(CounselingDiscussFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void success(ApiState state, String message, List<DiscussInfo> result) {
		if (state != ApiState.SUCCESS) {
			fragment.showToast(message);
		}
		fragment.loadDiscuss();
	}

	@Override
	public void failure(String message) {
		super.failure(message);
		fragment.loadDiscuss();
	}

}
