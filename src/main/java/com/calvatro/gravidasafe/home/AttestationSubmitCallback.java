/*
 * Handles the reply to an attestation submission: success reloads the doctor's info, any other
 * state shows the server message, and the waiting dialog closes in both cases.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

class AttestationSubmitCallback extends ApiCallback {
	final UploadMaterialUI ui;

	AttestationSubmitCallback(UploadMaterialUI ui) {
		super();
		this.ui = ui;
	}

	@Override
	public void success(ApiState state, String message) {
		if (state == ApiState.SUCCESS) {
			ui.loadDoctorInfo();
		} else {
			ui.showToast(message);
		}
		ui.dismissWaitingDialog();
	}
}
