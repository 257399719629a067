/*
 * Posted to the UI thread by CounselingExistenceCheck; starts an automatic refresh of the
 * QuestionUI list.
 */
package com.calvatro.gravidasafe.home;

class StartRefreshTask implements Runnable {
	final CounselingExistenceCheck task;

	StartRefreshTask(CounselingExistenceCheck task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.ui.getPtrFrame().autoRefresh();
	}
}
