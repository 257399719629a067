package com.calvatro.gravidasafe.home;

import com.veltenor.lykit.util.CollectionUtils;
import com.calvatro.gravidasafe.common.model.DiscussInfo;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * Uses the creation date of the last stored row as the lower bound, with null when nothing is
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
		if (!CollectionUtils.isEmpty(result)) {
			latestDate = result.get(result.size() - 1).getCreateDate();
		}
		fragment.sendDiscuss(latestDate, null);
	}
}
