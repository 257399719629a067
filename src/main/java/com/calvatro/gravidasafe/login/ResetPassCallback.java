/*
 * Handles the reply to a password reset call. The server's message is always shown as a toast, the
 * reset screen closes only when the state is SUCCESS, and the waiting dialog is dismissed in every
 * case.
 */
package com.calvatro.gravidasafe.login;

import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

class ResetPassCallback extends ApiCallback {
    final ResetPassUI resetPassUI;

    ResetPassCallback(ResetPassUI resetPassUI) {
        this.resetPassUI = resetPassUI;
    }

    @Override
    public void success(ApiState state, String obj) {
        resetPassUI.showToast(obj);
        if (state == ApiState.SUCCESS) {
            resetPassUI.finish();
        }
        resetPassUI.dismissWaitingDialog();
    }
}
