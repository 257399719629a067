/*
 * Shows the discussion thread of one counseling. The adapter is built lazily, and building it
 * queues LatestDiscussTask, which asks the server only for entries newer than the newest stored
 * one. DiscussListCallback then runs loadDiscuss, whose LoadDiscussTask reads the database oldest
 * first, and ShowDiscussTask redisplays the list scrolled to the end. Messages 10102 and 10104
 * repeat the request from the newest entry on screen.
 */
package com.calvatro.gravidasafe.home;

import android.os.Bundle;
import android.os.Message;

import com.veltenor.lykit.fragment.BaseListAdapter;
import com.calvatro.gravidasafe.common.model.DiscussInfo;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.common.ui.GSListFragment;
import com.calvatro.gravidasafe.main.ApiService;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 会诊讨论列表
 * 
 */
public class CounselingDiscussFragment extends GSListFragment {

	private long doctorId;
	/**
	 * Package-private because LatestDiscussTask and LoadDiscussTask filter stored rows by it; it
	 * stays 0 when no arguments were set.
	 */
	long counselingId;

	public static CounselingDiscussFragment newInstance(long doctorId, long counselingId) {
		CounselingDiscussFragment instance = new CounselingDiscussFragment();

		Bundle args = new Bundle();
		args.putLong("ArgDoctorId", doctorId);
		args.putLong("ArgCounselingId", counselingId);
		instance.setArguments(args);

		return instance;
	}

	DiscussListAdapter discussAdapter;

	private int[] messageWhats = new int[] { 10104, 10102 };

	@Override
	protected boolean canRefresh() {
		return false;
	}

	@Override
	public void onRefresh(PtrFrameLayout frame) {

	}

	protected DiscussListAdapter getDiscussAdapter() {
		// Only the first call creates the adapter, so the initial fetch is queued once.
		if (discussAdapter == null) {
			discussAdapter = new DiscussListAdapter(getActivity(), null);
			CommonThreadPool.submit(new LatestDiscussTask(this));
		}
		return discussAdapter;
	}

	@Override
	protected BaseListAdapter getAdapter() {
		return getDiscussAdapter();
	}

	void requestDiscuss(String startCreateDate, String endCreateDate) {
		ApiService.create().discussList(doctorId, counselingId, startCreateDate, endCreateDate,
				new DiscussListCallback(this));
	}

	final void loadDiscuss() {
		CommonThreadPool.submit(new LoadDiscussTask(this));
	}

	@Override
	protected boolean handleMessage(Message msg) {
		boolean handled = true;
		switch (msg.what) {
		case 10102:
		case 10104:
			// The list is sorted by creation date ascending, so the last item is the newest; with
			// an empty list the lower bound is null.
			DiscussInfo latest = discussAdapter.getLastItem();
			requestDiscuss(latest == null ? null : latest.getCreateDate(), null);
			break;
		default:
			handled = super.handleMessage(msg);
			break;
		}
		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerMessages(messageWhats);
		if (getArguments() != null) {
			doctorId = getArguments().getLong("ArgDoctorId");
			counselingId = getArguments().getLong("ArgCounselingId");
		}
	}
}
