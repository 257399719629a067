/*
 * Shows a settings screen whose rows open the intro, help, terms, about and feedback screens,
 * clear the cache or log out. initView routes every row to onClick, which dispatches on view id.
 * The three web pages open GSWebUI with a title from string resources and an address from
 * IpConfig.
 */
package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.IpConfig;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.common.ui.GSWebUI;
import com.calvatro.gravidasafe.login.IntroUI;
import com.calvatro.gravidasafe.main.UserSession;

public class SettingUI extends GSActivity implements View.OnClickListener {

    private void clearCache() {
        // The waiting dialog is shown first. CacheClearTask gets this activity and is submitted to
        // CommonThreadPool.
        showWaitingDialog();
        CommonThreadPool.submit(new CacheClearTask(this));
    }

    /**
     * Takes no extras, because the screen needs no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // All seven targets share onClick. An id without a case falls to the empty default.
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.area_smash_cache).setOnClickListener(this);
        findViewById(R.id.area_about_us).setOnClickListener(this);
        findViewById(R.id.area_term_of_service).setOnClickListener(this);
        findViewById(R.id.area_feedback).setOnClickListener(this);
        findViewById(R.id.area_help).setOnClickListener(this);
        findViewById(R.id.area_intro).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_intro:
                IntroUI.launch(getContext());
                break;
            case R.id.area_help:
                GSWebUI.startActivity(GSWebUI.class, getContext(), getString(R.string.common_help), IpConfig.help());
                break;
            case R.id.area_feedback:
                FeedbackUI.start(getContext());
                break;
            case R.id.area_term_of_service:
                GSWebUI.startActivity(GSWebUI.class, getContext(), getString(R.string.common_term_of_service), IpConfig.protocol());
                break;
            case R.id.area_about_us:
                GSWebUI.startActivity(GSWebUI.class, getContext(), getString(R.string.common_about_us), IpConfig.about());
                break;
            case R.id.area_smash_cache:
                clearCache();
                break;
            case R.id.btn_logout:
                // Logout is left entirely to UserSession; this screen starts no navigation itself.
                UserSession.getInstance().logout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting);
    }

}
