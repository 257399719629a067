/*
 * Receives a Boolean registration result from an Rx stream and, on true, closes the register
 * screen; the waiting dialog is dismissed in both cases.
 */
package com.calvatro.gravidasafe.login;

import rx.functions.Action1;

class RegisterCallback implements Action1<Boolean> {
    final RegisterUI registerUI;

    RegisterCallback(RegisterUI registerUI) {
        this.registerUI = registerUI;
    }

    public void onRegisterResult(Boolean success) {
        if (success) {
            registerUI.finish();
        }
        registerUI.dismissWaitingDialog();
    }

    @Override
    public void call(Boolean success) {
        onRegisterResult(success);
    }
}
