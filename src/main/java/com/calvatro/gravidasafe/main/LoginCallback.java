/*
 * Handles the server's reply to a login. A successful reply that carries a doctor goes to
 * session.onLogin, and anything else is shown as a toast and reported through onLoginFailed.
 */
package com.calvatro.gravidasafe.main;

import com.veltenor.lykit.util.ToastUtils;
import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback2;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * A refused login shows the server's message.
 */
class LoginCallback extends ApiCallback2<DoctorInfo> {
    final UserSession session;

    LoginCallback(UserSession session) {
        this.session = session;
    }

    @Override
    public void success(ApiState state, String msg, DoctorInfo doctor) {
        // A SUCCESS state with a null doctor also counts as a failed login.
        if (state == ApiState.SUCCESS && doctor != null) {
            session.onLogin(doctor);
        } else {
            ToastUtils.showToast(GSApplication.getContext(), msg);
            session.onLoginFailed();
        }
    }
}
