package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * Result of calling the patient: closes the waiting dialog and shows the server's message. A
 * network failure closes it through message 10001.
 */
class DismissDialogCallback extends ApiCallback {

    final MessageUI ui;

    DismissDialogCallback(MessageUI ui) {
        super();
        this.ui = ui;
    }

    @Override
    public void success(ApiState state, String message) {
        ui.dismissWaitingDialog();
        ui.showToast(message);
    }
}
