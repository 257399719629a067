/*
 * Stores the doctor info delivered through the RxJava Action1 on UploadMaterialUI, even when it is
 * null, and applies the attestation only when both the info and the attestation are present.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.DoctorInfo;

import rx.functions.Action1;

class DoctorInfoCallback implements Action1<DoctorInfo> {
	final UploadMaterialUI ui;

	DoctorInfoCallback(UploadMaterialUI ui) {
		this.ui = ui;
	}

	@Override
	public void call(DoctorInfo info) {
		handleDoctorInfo(info);
	}

	public void handleDoctorInfo(DoctorInfo info) {
		ui.doctorInfo = info;
		if (info != null && info.getAttestation() != null) {
			ui.applyAttestation(info.getAttestation());
		}
	}

}
