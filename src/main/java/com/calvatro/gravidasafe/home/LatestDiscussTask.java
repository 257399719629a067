package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.DiscussInfo;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * Uses the newest creation date of the stored rows as the lower bound, with null when nothing is
 * stored, so only newer discussions are requested.
 */
class LatestDiscussTask implements Runnable {
	final CounselingDiscussFragment fragment;

	LatestDiscussTask(CounselingDiscussFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		List<DiscussInfo> result = DatabaseManager.getInstance().query(new QueryBuilder(DiscussInfo.class).where(
				"counselingId = ?", new String[] { String.valueOf(fragment.counselingId) }));
		String latestDate = null;
		for (DiscussInfo info : result) {
			if (latestDate == null || info.getCreateDate().compareTo(latestDate) > 0) {
				latestDate = info.getCreateDate();
			}
		}
		fragment.requestDiscuss(latestDate, null);
	}
}
