/*
 * Clears locally cached data in order: it deletes all stored chats from the database, removes the
 * cache directory, sets StoragePaths up again with the screen's context, and tells the user it
 * finished.
 */
package com.calvatro.gravidasafe.home;

import com.veltenor.lykit.storage.StoragePaths;
import com.veltenor.lykit.util.FileUtils;
import com.calvatro.gravidasafe.main.DatabaseManager;

class CacheClearTask implements Runnable {
	final SettingUI ui;

	CacheClearTask(SettingUI ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		DatabaseManager.getInstance().deleteAllChats();
		FileUtils.deleteRecursively(StoragePaths.getCacheDir());
		StoragePaths.init(ui.getContext());
		ui.dismissWaitingDialog();
		ui.showToast("缓存清除成功！");
	}

}
