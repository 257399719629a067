/*
 * Checks whether the counseling named in an incoming chat message is already stored for that
 * patient, matching both the counseling id and the gravida id. When no row matches, it posts
 * StartRefreshTask to the UI thread so the list is fetched again from the server.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

class CounselingExistenceCheck implements Runnable {
	final QuestionUI ui;
	final GetuiChat msg;

	CounselingExistenceCheck(QuestionUI ui, GetuiChat msg) {
		this.ui = ui;
		this.msg = msg;
	}

	@Override
	public void run() {
		long count = DatabaseManager.getInstance().queryCount(
				new QueryBuilder(CounselingInfo.class).where("id = ?",
						new String[] { String.valueOf(msg.getCounselingId()) })
						.whereAnd("gravidaId = ?",
								new String[] { String.valueOf(msg.getGravidaId()) }));
		if (count == 0)
			ui.runOnUiThread(new StartRefreshTask(this));
	}
}
