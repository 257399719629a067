package com.calvatro.gravidasafe.login;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * Reacts to the SMS request made by RegisterUI: success shows a confirmation toast, while any
 * other state shows the server's message and ends the countdown early.
 */
class RegisterApiCallback extends ApiCallback {

    final RegisterUI register;

    RegisterApiCallback(RegisterUI register) {
        this.register = register;
    }

    @Override
    public void success(ApiState status, String msg) {
        if (status == ApiState.SUCCESS) {
            register.showToast(R.string.login_sms_success);
        } else {
            register.showToast(msg);
            register.countDown.cancel();
            // cancel alone does not call onFinish, so it is called here to re-enable the verify
            // button at once.
            register.countDown.onFinish();
        }
    }

}
