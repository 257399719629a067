/*
 * Registration screen: the user requests an SMS code, then submits phone, code and a repeated
 * password after accepting the terms. Requesting a code disables the verify button and runs a
 * 60-second VerifyCountDownTimer that re-enables it. RegisterApiCallback can end the countdown
 * early when sending fails. Submitting validates each field in order and subscribes
 * RegisterCallback to UserSession.register; onDestroy cancels the timer and unsubscribes.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.veltenor.lykit.tool.KeyboardUtils;
import com.veltenor.lykit.util.StringUtils;
import com.veltenor.lykit.util.ValidateUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.IpConfig;
import com.calvatro.gravidasafe.common.enums.VerifyType;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.common.ui.GSWebUI;
import com.calvatro.gravidasafe.main.ApiService;
import com.calvatro.gravidasafe.main.UserSession;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class RegisterUI extends GSActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private TextView phoneField;

    private TextView verifyField;

    private TextView passField;

    private TextView repassField;

    Button verifyButton;

    /**
     * verifyButton and countDown are package-visible so that VerifyCountDownTimer and
     * RegisterApiCallback can update or stop them.
     */
    CountDownTimer countDown;

    private CheckBox agreeBox;

    private Subscription subscription;

    private void startCountdown() {
        // Disabling first prevents a second SMS request while the countdown runs; the button comes
        // back only through VerifyCountDownTimer.onFinish.
        verifyButton.setEnabled(false);
        countDown.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterUI.class);
        context.startActivity(intent);
    }

    /**
     * 验证码获取
     */
    private void submitVerify() {

        // 手机号验证
        String phoneNum = phoneField.getEditableText().toString().trim();
        if (!ValidateUtils.isPhone(phoneNum)) {
            phoneField.setError(getText(R.string.login_input_phone_error_hint));
            phoneField.requestFocus();
            return;
        }

        // 执行下一步
        startCountdown();
        // The countdown starts before the request is sent, not after its reply; a failed send is
        // undone by RegisterApiCallback.
        ApiService.create().sendSms(phoneNum, VerifyType.REGISTER, new RegisterApiCallback(this));
    }

    /**
     * 表单重置
     */
    private void resetForm() {
        // Only the four text fields are cleared; the terms checkbox and any running countdown keep
        // their state.
        phoneField.setText("");
        verifyField.setText("");
        passField.setText("");
        repassField.setText("");
    }

    /**
     * 注册信息验证
     */
    private void submitRegister() {

        // 手机号验证
        String phoneNum = phoneField.getEditableText().toString().trim();
        if (!ValidateUtils.isPhone(phoneNum)) {
            phoneField.setError(getText(R.string.login_input_phone_error_hint));
            phoneField.requestFocus();
            return;
        }

        // 验证码验证
        String verifyStr = verifyField.getEditableText().toString().trim();
        // The code must pass ValidateUtils.isVerifyCode with a length argument of 4.
        if (!ValidateUtils.isVerifyCode(verifyStr, 4)) {
            verifyField.setError(getText(R.string.login_input_verify_error_hint));
            verifyField.requestFocus();
            return;
        }

        // 密码验证
        String passStr = passField.getEditableText().toString().trim();
        String rePass = repassField.getEditableText().toString().trim();
        // An empty password is reported on the first field; a non-empty one that differs from the
        // repeat is reported on the second, e.g. "abc" against "abd".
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

        // 是否同意注册协议验证
        if (!agreeBox.isChecked()) {
            showToast(R.string.login_agree_term_of_service_error);
            return;
        }

        // 注册流程
        showWaitingDialog();
        // The password goes to register as typed after trimming, not hashed here; the returned
        // subscription replaces the empty one so onDestroy can cancel a pending request.
        subscription = UserSession.getInstance().register(phoneNum, passStr, verifyStr).subscribe(new RegisterCallback(this));
    }

    protected void initData() {
        // An empty subscription lets onDestroy unsubscribe even when no registration was started.
        subscription = Subscriptions.empty();
        // 60000 ms in total with a 1000 ms interval gives one tick per second for a minute.
        countDown = new VerifyCountDownTimer(this, 60000, 1000);
    }

    protected void initView() {
        phoneField = (TextView) findViewById(R.id.et_phone);
        verifyField = (TextView) findViewById(R.id.et_verify);
        passField = (TextView) findViewById(R.id.et_pass);
        repassField = (TextView) findViewById(R.id.et_repass);
        verifyButton = (Button) findViewById(R.id.bt_verify);
        agreeBox = (CheckBox) findViewById(R.id.cb_allow);
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.bt_reset).setOnClickListener(this);
        findViewById(R.id.bt_reg).setOnClickListener(this);
        findViewById(R.id.tv_tos).setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        repassField.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // 背景点击
            case R.id.root:
                KeyboardUtils.hideSoftInput(this);
                break;
            // 注册
            case R.id.bt_reg:
                submitRegister();
                break;
            // 获取验证码
            case R.id.bt_verify:
                submitVerify();
                break;
            // 注册协议
            case R.id.tv_tos:
                // The terms page opens in GSWebUI at the address from IpConfig.protocol.
                GSWebUI.startActivity(GSWebUI.class, getContext(), getString(R.string.common_term_of_service),
                        IpConfig.protocol());
                break;
            // 注册重置
            case R.id.bt_reset:
                resetForm();
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_register);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from writing to the button after the activity is gone.
        countDown.cancel();
        subscription.unsubscribe();
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.et_repass && actionId == EditorInfo.IME_ACTION_SEND) {
            submitRegister();
        }
        // Every editor action is consumed; only send on the repeat-password field submits.
        return true;
    }

}
