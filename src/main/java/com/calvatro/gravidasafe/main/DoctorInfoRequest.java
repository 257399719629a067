/*
 * Serves as both the subscribe hook and the API callback. call sends the request only while logged
 * in, and success passes a non-null doctor to the session, which stores and emits it.
 */
package com.calvatro.gravidasafe.main;

import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback2;
import com.calvatro.gravidasafe.common.network.ApiState;

import rx.functions.Action0;

/**
 * Fetches the logged-in doctor (/find) and hands it to the session's doctor stream.
 */
class DoctorInfoRequest extends ApiCallback2<DoctorInfo> implements Action0 {
    final UserSession session;

    DoctorInfoRequest(UserSession session) {
        this.session = session;
    }

    @Override
    public void call() {
        if (session.isLoggedIn()) {
            ApiService.create().doctorInfo(session.getDoctorId(), this);
        }
    }

    @Override
    public void success(ApiState state, String msg, DoctorInfo doctor) {
        // A failed state or a null doctor is dropped without any message.
        if (state == ApiState.SUCCESS && doctor != null) {
            session.onDoctorInfo(doctor);
        }
    }
}
