/*
 * Receives the server reply for one uploaded credential photo: the returned path is stored in the
 * UploadMaterialUI field that matches the image view the user tapped, and the image is then shown.
 * The success path and the failure path both close the waiting dialog that ImagePickCallback
 * opened.
 */
package com.calvatro.gravidasafe.home;

import com.veltenor.lykit.util.StringUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.network.ApiCallback2;
import com.calvatro.gravidasafe.common.network.ApiState;

//上传结果处理
class AttachUploadCallback extends ApiCallback2<String> {
	final ImageCompressTask task;

	AttachUploadCallback(ImageCompressTask task) {
		super();
		this.task = task;
	}

	public void handleUploadResult(ApiState state, String message, String data) {
		if (state == ApiState.SUCCESS) {

			// A successful reply with empty data leaves every path field unchanged, but the
			// message is still shown and the dialog still closes.
			if (!StringUtils.isEmpty(data)) {
				switch (task.callback.ui.selectedImageViewId) {
				case R.id.iv_id_upright:
					task.callback.ui.idFrontPath = data;
					break;
				case R.id.iv_id_endright:
					task.callback.ui.idBackPath = data;
					break;
				case R.id.iv_certificate_upright:
					task.callback.ui.licenseFirstPath = data;
					break;
				case R.id.iv_certificate_endright:
					task.callback.ui.licenseSecondPath = data;
					break;
				default:
					return;
				}
				task.callback.ui.loadImage(data);
			}

		}
		task.callback.ui.showToast(message);
		task.callback.ui.dismissWaitingDialog();
	}


	@Override
	public void failure(String message) {
		task.callback.ui.showToast(message);
		task.callback.ui.dismissWaitingDialog();
	}

	@Override
	public void success(ApiState state, String message, String data) {
		handleUploadResult(state, message, data);
	}
}
