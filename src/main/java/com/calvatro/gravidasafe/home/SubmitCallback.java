package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;
import com.calvatro.gravidasafe.common.ui.GSActivity;

/**
 * Result of submitting a form screen (a note, feedback): the message is shown either way, and the
 * screen closes on success.
 */
class SubmitCallback extends ApiCallback {
    final GSActivity ui;

    SubmitCallback(GSActivity ui) {
        this.ui = ui;
    }

    @Override
    public void success(ApiState state, String message) {
        ui.dismissWaitingDialog();
        ui.showToast(message);
        if (state == ApiState.SUCCESS) {
            ui.finish();
        }
    }
}
