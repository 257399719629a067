package com.calvatro.gravidasafe.home;

import android.content.DialogInterface;

import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.main.ApiService;

/**
 * Positive button of the call dialog: asks the server to call the gravida of this counseling.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {

    final CounselingListAdapter adapter;
    final CounselingInfo counseling;

    CallConfirmListener(CounselingListAdapter adapter, CounselingInfo counseling) {
        this.adapter = adapter;
        this.counseling = counseling;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiService.create().callGravida(counseling.getDoctorId(), counseling.getGravidaId(), counseling.getId(),
                new ToastApiCallback(this));
    }
}
