/*
 * For each picked image, shows the waiting dialog and hands compression and upload to
 * ImageCompressTask on CommonThreadPool, which keeps that work off the UI thread;
 * AttachUploadCallback closes the dialog.
 */
package com.calvatro.gravidasafe.home;

import com.veltenor.lykit.helper.image.OnImagePickListener;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;

// 照片获取
class ImagePickCallback implements OnImagePickListener {

	final UploadMaterialUI ui;

	ImagePickCallback(UploadMaterialUI ui) {
		this.ui = ui;
	}

	@Override
	public void onImagePicked(String uri) {
		ui.showWaitingDialog();
		CommonThreadPool.submit(new ImageCompressTask(this, uri));
	}

}
