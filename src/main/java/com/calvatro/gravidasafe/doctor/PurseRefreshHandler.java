package com.calvatro.gravidasafe.doctor;

import com.veltenor.lykit.common.DefaultAdapterCallbacks;
import com.calvatro.gravidasafe.main.ApiService;

import in.srain.cube.views.ptr.c_2;

class PurseRefreshHandler extends DefaultAdapterCallbacks{

    final PurseUI activity;

    PurseRefreshHandler(PurseUI activity) {
        this.activity = activity;
    }

    /**
     * Both requests go out at once; only PurseRecordCallback dismisses the dialog and calls frame
     * c().
     */
    @Override
    public void onRefresh(c_2 frame) {
        // Uses the same e() check PurseRecordCallback applies before dismissing.
        if (frame.e()) {
            activity.showWaitingDialog();
        }
        ApiService.create2().money(activity.doctorId, new PurseAccountCallback(this));
        ApiService.create2().accountDetail(activity.doctorId,  new PurseRecordCallback(this));
    }

}
