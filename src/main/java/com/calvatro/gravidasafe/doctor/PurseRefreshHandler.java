package com.calvatro.gravidasafe.doctor;

import com.veltenor.lykit.common.DefaultAdapterCallbacks;
import com.calvatro.gravidasafe.main.ApiService;

import in.srain.cube.views.ptr.PtrFrameLayout;

class PurseRefreshHandler extends DefaultAdapterCallbacks{

    final PurseUI activity;

    PurseRefreshHandler(PurseUI activity) {
        this.activity = activity;
    }

    /**
     * Both requests go out at once; only PurseRecordCallback dismisses the dialog and calls frame
     * refreshComplete().
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Uses the same isAutoRefresh() check PurseRecordCallback applies before dismissing.
        if (frame.isAutoRefresh()) {
            activity.showWaitingDialog();
        }
        ApiService.create().money(activity.doctorId, new PurseAccountCallback(this));
        ApiService.create().accountDetail(activity.doctorId,  new PurseRecordCallback(this));
    }

}
