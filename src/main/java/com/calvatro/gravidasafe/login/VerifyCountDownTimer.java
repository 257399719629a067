/*
 * Drives RegisterUI's verify button during the SMS countdown: each tick shows the whole seconds
 * left, and onFinish re-enables the button with its default label.
 */
package com.calvatro.gravidasafe.login;

import android.os.CountDownTimer;

import com.calvatro.gravidasafe.R;

class VerifyCountDownTimer extends CountDownTimer {

    final RegisterUI register;

    VerifyCountDownTimer(RegisterUI register, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.register = register;
    }

    @Override
    public void onFinish() {
        register.verifyButton.setEnabled(true);
        register.verifyButton.setText(R.string.login_get_verify);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, e.g. 58500 ms left shows "(58)" before the retry
        // text.
        register.verifyButton.setText("(" + millisUntilFinished / 1000 + ")" + register.getString(R.string.login_sms_retry));
    }
}
