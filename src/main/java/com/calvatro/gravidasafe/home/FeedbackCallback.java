package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * Result of sending feedback: the message is shown either way, and the screen closes on success.
 */
class FeedbackCallback extends ApiCallback {
    final FeedbackUI ui;

    FeedbackCallback(FeedbackUI ui) {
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
