/*
 * Runs on CommonThreadPool: compresses the picked image into a local file with BitmapUtils, then
 * uploads it as a JPG credentials attachment for the current doctor, and AttachUploadCallback
 * handles the reply.
 */
package com.calvatro.gravidasafe.home;

import com.veltenor.lykit.util.BitmapUtils;
import com.calvatro.gravidasafe.common.enums.AttachPurpose;
import com.calvatro.gravidasafe.common.enums.AttachType;
import com.calvatro.gravidasafe.main.ApiService;

class ImageCompressTask implements Runnable {
	final ImagePickCallback callback;
	final String path;

	ImageCompressTask(ImagePickCallback callback, String path) {
		this.callback = callback;
		this.path = path;
	}

	@Override
	public void run() {
		int densityDpi = callback.ui.getResources().getDisplayMetrics().densityDpi;
		String localPath = BitmapUtils.compressToFile(callback.ui.getContext(), path, 720, 1080, densityDpi, 200);
		// ui.doctorInfo must be loaded before a photo is picked; a null value throws
		// NullPointerException here.
		ApiService.createForUpload().uploadFile(callback.ui.doctorInfo.getId(), AttachPurpose.CREDENTIALS,
				AttachType.JPG, localPath, new AttachUploadCallback(this));
	}
}
