/*
 * Handles the reply to a request for an SMS code on the reset screen. On SUCCESS a fixed success
 * toast is shown. Otherwise the server's message is shown and the resend countdown is ended at
 * once.
 */
package com.calvatro.gravidasafe.login;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

class SmsSendCallback extends ApiCallback {
    final ResetPassUI resetPassUI;

    SmsSendCallback(ResetPassUI resetPassUI) {
        this.resetPassUI = resetPassUI;
    }

    @Override
    public void success(ApiState state, String obj) {
        if (state == ApiState.SUCCESS) {
            resetPassUI.showToast(R.string.login_sms_success);
        } else {
            resetPassUI.showToast(obj);
            // cancel stops further ticks but does not run onFinish, so onFinish is called directly
            // to end the countdown now.
            resetPassUI.countDown.cancel();
            resetPassUI.countDown.onFinish();
        }
    }
}
