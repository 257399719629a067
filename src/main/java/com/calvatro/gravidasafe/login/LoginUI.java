/*
 * Login screen: it validates phone and password, hands them to UserSession and learns the outcome
 * through the loginResult stream. initData subscribes LoginResultCallback, and onDestroy
 * unsubscribes it. The start helpers clear the existing task, and the back key can stop the whole
 * app when the screen was opened with ArgBackToStopApp set.
 */
package com.calvatro.gravidasafe.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.veltenor.lykit.tool.KeyboardUtils;
import com.veltenor.lykit.util.StringUtils;
import com.veltenor.lykit.util.ValidateUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.main.AppController;
import com.calvatro.gravidasafe.main.UserSession;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class LoginUI extends GSActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    static final String ArgBackToStopApp = "ArgBackToStopApp";

    private TextView phoneField;

    private TextView passField;

    private boolean backToStopApp;

    /**
     * Starts as an empty subscription so that onDestroy can unsubscribe even if initData never
     * replaced it.
     */
    private Subscription loginSubscription = Subscriptions.empty();

    /**
     * 登录验证
     */
    private void attemptLogin() {

        // 手机号验证
        String phoneNum = phoneField.getEditableText().toString().trim();
        // Checks stop at the first failure, which puts the error on that field and focuses it.
        if (!ValidateUtils.isPhone(phoneNum)) {
            phoneField.setError(getText(R.string.login_input_phone_error_hint));
            phoneField.requestFocus();
            return;
        }

        // 密码验证
        String passStr = passField.getEditableText().toString().trim();
        if (StringUtils.isEmpty(passStr)) {
            passField.setError(getText(R.string.login_input_pass_hint));
            passField.requestFocus();
            return;
        }

        // 登录
        showWaitingDialog();
        // The password is sent as its MD5 hash, not as typed; the outcome arrives through the
        // loginResult subscription, whose callback dismisses the dialog.
        UserSession.getInstance().login(phoneNum, StringUtils.md5(passStr));
    }

    public static void start(Context context) {
        startKeepStop(context, false);
    }

    public static void startKeepStop(Context context, boolean backToStop) {
        Intent intent = new Intent(context, LoginUI.class);
        // CLEAR_TASK together with NEW_TASK removes the task's other activities, so login becomes
        // the only screen in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // This flag decides whether onKeyDown also stops the app through AppController.
        intent.putExtra(ArgBackToStopApp, backToStop);
        context.startActivity(intent);
    }

    protected void initData() {
        loginSubscription = UserSession.getInstance().loginResult().subscribe(new LoginResultCallback(this));
        backToStopApp = getIntent().getBooleanExtra(ArgBackToStopApp, false);
    }

    protected void initView() {
        phoneField = (TextView) findViewById(R.id.et_phone);
        passField = (TextView) findViewById(R.id.et_pass);
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.bt_reg).setOnClickListener(this);
        findViewById(R.id.bt_findPass).setOnClickListener(this);
        passField.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // 空白遮罩
            case R.id.root:
                // A tap on the empty background hides the soft keyboard.
                KeyboardUtils.hideSoftInput(this);
                break;
            // 登录
            case R.id.bt_login:
                attemptLogin();
                break;
            // 注册
            case R.id.bt_reg:
                RegisterUI.start(LoginUI.this);
                break;
            // 重置密码
            case R.id.bt_findPass:
                ResetPassUI.start(LoginUI.this);
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login);
    }

    protected void onDestroy() {
        super.onDestroy();
        loginSubscription.unsubscribe();
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.et_pass && actionId == EditorInfo.IME_ACTION_SEND) {
            attemptLogin();
        }
        // Returning true consumes every editor action, including ones other than send on the
        // password field.
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_UNKNOWN is handled like back: the screen finishes and, when ArgBackToStopApp was
        // true, the app is stopped too.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN || keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (backToStopApp) {
                AppController.getInstance().stop();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
