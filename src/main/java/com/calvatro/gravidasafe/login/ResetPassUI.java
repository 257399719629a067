/*
 * Password reset screen with the same shape as registration: the user requests an SMS code with
 * VerifyType.RESET, then submits phone, code and a repeated new password. Requesting a code
 * disables the verify button and starts a 60-second VerifyCodeTimer. SmsSendCallback receives the
 * send result and ResetPassCallback the reset result, and both are given this activity. There is
 * no terms checkbox and no stored subscription, so onDestroy only cancels the timer.
 */
package com.calvatro.gravidasafe.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.veltenor.lykit.tool.KeyboardUtils;
import com.veltenor.lykit.util.StringUtils;
import com.veltenor.lykit.util.ValidateUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.enums.VerifyType;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.main.ApiService;
import com.calvatro.gravidasafe.main.UserSession;

public class ResetPassUI extends GSActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private TextView phoneField;

    private TextView verifyField;

    private TextView passField;

    private TextView repassField;

    Button verifyButton;

    CountDownTimer countDown;

    private void startCountdown() {
        // Disabling before the request blocks repeated SMS sends while the countdown runs.
        verifyButton.setEnabled(false);
        countDown.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ResetPassUI.class);
        context.startActivity(intent);
    }

    /**
     * 验证码再次获取
     */
    private void requestVerify() {

        // 手机号验证
        String phoneNum = phoneField.getEditableText().toString().trim();
        if (!ValidateUtils.isPhone(phoneNum)) {
            phoneField.setError(getText(R.string.login_input_phone_error_hint));
            phoneField.requestFocus();
            return;
        }

        // 执行下一步
        startCountdown();
        // The countdown is already running when the request goes out, whether or not the send
        // later succeeds.
        ApiService.create().sendSms(phoneNum, VerifyType.RESET, new SmsSendCallback(this));
    }

    private void submitReset() {

        // 手机号验证
        String phoneNum = phoneField.getEditableText().toString().trim();
        if (!ValidateUtils.isPhone(phoneNum)) {
            phoneField.setError(getText(R.string.login_input_phone_error_hint));
            phoneField.requestFocus();
            return;
        }

        // 验证码验证
        String verifyStr = verifyField.getEditableText().toString().trim();
        // The code must pass ValidateUtils.isVerifyCode with a length argument of 4, as on
        // registration.
        if (!ValidateUtils.isVerifyCode(verifyStr, 4)) {
            verifyField.setError(getText(R.string.login_input_verify_error_hint));
            verifyField.requestFocus();
            return;
        }

        // 密码验证
        String passStr = passField.getEditableText().toString().trim();
        String rePass = repassField.getEditableText().toString().trim();
        // An empty new password is flagged on the first field; a mismatch with the repeat is
        // flagged on the second.
        if (StringUtils.isEmpty(passStr) || !passStr.equals(rePass)) {
            if (StringUtils.isEmpty(passStr)) {
                passField.setError(getText(R.string.login_input_pass_hint));
                passField.requestFocus();
            } else {
                repassField.setError(getText(R.string.login_input_pass_error_hint));
                repassField.requestFocus();
            }
            return;
        }

        showWaitingDialog();
        // The waiting dialog is shown before the call, and the password is passed as typed after
        // trimming.
        UserSession.getInstance().resetPassword(phoneNum, passStr, verifyStr, new ResetPassCallback(this));
    }

    @Override
    protected void initData() {
        // 60000 ms with a 1000 ms interval gives one tick per second for a minute.
        countDown = new VerifyCodeTimer(this, 60000, 1000);
    }

    @Override
    protected void initView() {
        phoneField = (TextView) findViewById(R.id.et_phone);
        verifyField = (TextView) findViewById(R.id.et_verify);
        passField = (TextView) findViewById(R.id.et_pass);
        repassField = (TextView) findViewById(R.id.et_repass);
        verifyButton = (Button) findViewById(R.id.bt_verify);
        findViewById(R.id.root).setOnClickListener(this);
        // The submit button reuses the bt_reg id, which onClick maps to submitReset.
        findViewById(R.id.bt_reg).setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        repassField.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // 空白遮罩
            case R.id.root:
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.bt_reg:
                submitReset();
                break;
            case R.id.bt_verify:
                requestVerify();
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_reset_pass);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from touching the button after the activity is destroyed.
        countDown.cancel();
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.et_repass && actionId == EditorInfo.IME_ACTION_SEND) {
            submitReset();
        }
        // Every editor action is consumed; only send on the repeat field submits.
        return true;
    }
}
