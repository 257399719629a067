/*
 * Counts down the wait before another verification code can be requested. On each tick it writes
 * the seconds left onto the reset screen's verify button. When time runs out it re-enables the
 * button and sets its label back to the get-code string.
 */
package com.calvatro.gravidasafe.login;

import android.os.CountDownTimer;

import com.calvatro.gravidasafe.R;

class VerifyCodeTimer extends CountDownTimer {
    final ResetPassUI resetPassUI;

    VerifyCodeTimer(ResetPassUI resetPassUI, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.resetPassUI = resetPassUI;
    }

    @Override
    public void onFinish() {
        resetPassUI.verifyButton.setEnabled(true);
        resetPassUI.verifyButton.setText(R.string.login_get_verify);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,999 ms left shows as "(4)" followed by the retry text.
        resetPassUI.verifyButton.setText("(" + (millisUntilFinished / 1000) + ")" + resetPassUI.getString(R.string.login_sms_retry));
    }
}
