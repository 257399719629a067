/*
 * Runs on the UI thread, posted by LoadDiscussTask: puts the sorted discussions into the adapter
 * and scrolls to the last row, which is the newest.
 */
package com.calvatro.gravidasafe.home;

import java.util.List;

class ShowDiscussTask implements Runnable {
	final LoadDiscussTask task;
	final List discussList;

	ShowDiscussTask(LoadDiscussTask task, List list) {
		this.task = task;
		discussList = list;
	}

	@Override
	public void run() {
		task.fragment.discussAdapter.setItems(discussList);
		task.fragment.discussAdapter.notifyDataSetChanged();
		task.fragment.getListView().setSelection(task.fragment.discussAdapter.getCount() - 1);
	}

}
