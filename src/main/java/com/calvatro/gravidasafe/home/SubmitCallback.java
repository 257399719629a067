package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * Result of saving a note: the message is shown either way, and the screen closes on success.
 */
class SubmitCallback extends ApiCallback {
    final NoteUI ui;

    SubmitCallback(NoteUI ui) {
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
