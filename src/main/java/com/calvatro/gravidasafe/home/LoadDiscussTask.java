package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.DiscussInfo;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Reads every stored discussion for this counseling off the UI thread, oldest first, and hands it
 * to ShowDiscussTask on the UI thread.
 */
class LoadDiscussTask implements Runnable, Comparator<DiscussInfo> {
	final CounselingDiscussFragment fragment;

	LoadDiscussTask(CounselingDiscussFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ArrayList<DiscussInfo> list = DatabaseManager.getInstance().query(new QueryBuilder(DiscussInfo.class)
				.where("counselingId = ?", new String[] { String.valueOf(fragment.counselingId) }));
		Collections.sort(list, this);
		fragment.runOnUiThread(new ShowDiscussTask(this, list));
	}

	@Override
	public int compare(DiscussInfo a, DiscussInfo b) {
		return a.getCreateDate().compareTo(b.getCreateDate());
	}
}
