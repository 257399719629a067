package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

/**
 * Runs off the UI thread; a push from a gravida not stored yet refreshes the list on the UI
 * thread.
 */
class CheckGravidaExistsTask implements Runnable {
	final CustomerUI ui;
	final GetuiChat msg;
	private boolean checked;

	CheckGravidaExistsTask(CustomerUI ui, GetuiChat msg) {
		this.ui = ui;
		this.msg = msg;
	}

	@Override
	public void run() {
		if (checked) {
			ui.getPtrFrame().autoRefresh();
			return;
		}
		long count = DatabaseManager.getInstance().queryCount(new QueryBuilder(GravidaInfo.class)
				.where("id = ?", new String[] { String.valueOf(msg.getGravidaId()) }));
		checked = true;
		// Runs again on the UI thread only for an unknown gravida.
		if (count == 0) {
			ui.runOnUiThread(this);
		}
	}
}
