/*
 * Turns one registration call into an Observable source. The phone, password and SMS code are sent
 * with the push client id, and the reply becomes a single Boolean followed by completion.
 */
package com.calvatro.gravidasafe.main;

import com.veltenor.lykit.util.ToastUtils;
import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback2;
import com.calvatro.gravidasafe.common.network.ApiState;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends the registration for each subscriber and gives it one result; a refusal shows the
 * server's message.
 */
class RegisterRequest implements Observable.OnSubscribe<Boolean> {
    final UserSession session;
    final String phone;
    final String password;
    final String smsCode;

    RegisterRequest(UserSession session, String phone, String password, String smsCode) {
        this.session = session;
        this.phone = phone;
        this.password = password;
        this.smsCode = smsCode;
    }

    @Override
    public void call(final Subscriber<? super Boolean> subscriber) {
        // The client id is read when the subscription happens, so each subscription sends the id
        // current at that moment.
        ApiService.create().register(phone, password, smsCode, session.clientId(), new ApiCallback2<DoctorInfo>() {
            @Override
            public void success(ApiState state, String msg, DoctorInfo doctor) {
                if (state != ApiState.SUCCESS) {
                    ToastUtils.showToast(GSApplication.getContext(), msg);
                }
                // Every server reply yields exactly one value, true only for SUCCESS, followed by
                // onCompleted.
                subscriber.onNext(state == ApiState.SUCCESS);
                subscriber.onCompleted();
            }

            @Override
            public void failure(String msg) {
                // The base failure handling runs first, then false is emitted, so the subscriber
                // gets the same shape as for a refusal.
                super.failure(msg);
                subscriber.onNext(false);
                subscriber.onCompleted();
            }
        });
    }
}
