package com.calvatro.gravidasafe.login;

import rx.functions.Action1;

/**
 * Handles each login result from UserSession: success closes LoginUI, and the waiting dialog is
 * dismissed whether the login succeeded or failed.
 */
class LoginResultCallback implements Action1<Boolean> {

    final LoginUI login;

    LoginResultCallback(LoginUI login) {
        this.login = login;
    }

    public void onLoginResult(Boolean success) {
        if (success) {
            login.finish();
        }
        login.dismissWaitingDialog();
    }

    @Override
    public void call(Boolean success) {
        onLoginResult(success);
    }
}
