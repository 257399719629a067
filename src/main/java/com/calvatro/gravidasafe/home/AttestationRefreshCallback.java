/*
 * After an attestation refresh request, a successful reply reloads the doctor's info into
 * UploadMaterialUI and any other state shows the server message; the waiting dialog is left as it
 * is.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

class AttestationRefreshCallback extends ApiCallback {
	final UploadMaterialUI ui;

	AttestationRefreshCallback(UploadMaterialUI ui) {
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
	}
}
