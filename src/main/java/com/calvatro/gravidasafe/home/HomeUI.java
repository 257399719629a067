package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltenor.lykit.util.StringUtils;
import com.squareup.picasso.Picasso;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.enums.Attestation;
import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.doctor.PurseUI;
import com.calvatro.gravidasafe.doctor.TeamSlaUI;
import com.calvatro.gravidasafe.main.AppController;
import com.calvatro.gravidasafe.main.UserSession;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Doctor's home screen. It shows the signed-in doctor's avatar, verification state, name and
 * grade, team and star rating, and routes to services, team terms, verification upload, purse and
 * settings. initView subscribes DoctorInfoCallback2 to UserSession's doctor-info stream, draws the
 * cached doctor at once and starts HomeUnreadCountTask; message 10201 reruns that task. Services
 * and team entries open only for an APPROVED doctor; otherwise a toast appears. Back must be
 * pressed twice within two seconds to finish and stop AppController, and the subscription is
 * released in onDestroy.
 */
public class HomeUI extends GSActivity implements View.OnClickListener {

    /**
     * Message 10201 triggers loadUnreadCount again.
     */
    private static final int[] messageIds = new int[] {
            10201
    };

    /**
     * Time in milliseconds of the last warning back press; it starts at 0, so the first press
     * always warns.
     */
    private long lastBackPressTime;

    private ImageView avatarView;
    private TextView authView;
    private TextView nameView;
    private TextView teamView;
    private TextView estimateView;
    TextView notifyView;

    /**
     * Given an empty Subscription in initData, so onDestroy can unsubscribe even when initView
     * never replaced it.
     */
    private Subscription userSubscription;

    /**
     * Clamps star to 0..5, then emits that many pressed-star images followed by normal ones up to
     * five, each after a non-breaking space. Each img src holds a drawable resource id, which is
     * passed to HtmlDrawableGetter. For example, 3 gives three pressed and two normal stars, 7
     * gives five pressed, and -2 gives five normal.
     */
    public static CharSequence buildStarRating(Context context, int star) {
        if (star > 5) {
            star = 5;
        } else if (star < 0) {
            star = 0;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < star; i++) {
            builder.append("&nbsp;");
            builder.append("<img src=\"" + R.mipmap.icon_star_press + "\" />");
        }
        for (int i = 0; i < 5 - star; i++) {
            builder.append("&nbsp;");
            builder.append("<img src=\"" + R.mipmap.icon_star_normal + "\" />");
        }
        return Html.fromHtml(builder.toString(), new HtmlDrawableGetter(context), null);
    }

    private void loadUnreadCount() {
        CommonThreadPool.submit(new HomeUnreadCountTask(this));
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the existing task, so HomeUI becomes its root and
     * back cannot return to earlier screens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeUI.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * A null doctor leaves every view as it was.
     */
    void showDoctorInfo(DoctorInfo doctor) {
        if (doctor != null) {
            if (StringUtils.isEmpty(doctor.getHeadImg())) {
                Picasso.with(getContext()).load(R.mipmap.icon_doctor_default)
                        .resizeDimen(R.dimen.size_home_avatar, R.dimen.size_home_avatar).centerCrop().into(avatarView);
            } else {
                Picasso.with(getContext()).load(doctor.getHeadImg()).placeholder(R.mipmap.icon_doctor_default)
                        .error(R.mipmap.icon_doctor_default)
                        .resizeDimen(R.dimen.size_home_avatar, R.dimen.size_home_avatar).centerCrop().into(avatarView);
            }

            // Exactly one of the purse and auth buttons is visible: purse for an APPROVED doctor,
            // auth for any other state.
            if (doctor.getAttestation() == Attestation.APPROVED) {
                authView.setText(R.string.doctor_auth);
                authView.setBackgroundResource(R.drawable.common_circle_orange);
                findViewById(R.id.btn_purse).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_auth).setVisibility(View.GONE);
            } else {
                authView.setText(R.string.doctor_not_auth);
                authView.setBackgroundResource(R.drawable.common_circle_gray);
                findViewById(R.id.btn_auth).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_purse).setVisibility(View.GONE);
            }
            // An empty name or grade becomes an empty string. For example, a name with an empty
            // grade reads as the name followed by " / ".
            String name = StringUtils.isEmpty(doctor.getName()) ? "" : doctor.getName();
            String grade = StringUtils.isEmpty(doctor.getGradeName()) ? ""
                                                                      : doctor.getGradeName();
            nameView.setText(name + " / " + grade);
            String team = "";
            // Only an APPROVED doctor shows the group name; any other state shows a fixed literal
            // in its place.
            if (Attestation.APPROVED.equals(doctor.getAttestation())) {
                team = doctor.getGroupName();
            } else {
                team = "暂未加入任何团队";
            }
            teamView.setText(team);
            // The raw estimate is passed on, and buildStarRating clamps it to the 0..5 range.
            estimateView.setText(buildStarRating(getContext(), doctor.getEstimate()));

        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case 10201:
                // Reruns the background unread-count task each time 10201 arrives; returning true
                // keeps the base class from handling it.
                loadUnreadCount();
                result = true;
                break;
            default:
                result = super.handleMessage(msg);
        }
        return result;
    }

    @Override
    protected void initData() {
        userSubscription = Subscriptions.empty();
    }

    @Override
    protected void initView() {
        // Hides the up arrow and the title, since this is the root screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        authView = (TextView) findViewById(R.id.tv_auth);
        nameView = (TextView) findViewById(R.id.tv_name);
        teamView = (TextView) findViewById(R.id.tv_team);
        estimateView = (TextView) findViewById(R.id.tv_estimate);
        notifyView = (TextView) findViewById(R.id.iv_notify);
        findViewById(R.id.item_services).setOnClickListener(this);
        findViewById(R.id.item_team_sla).setOnClickListener(this);
        findViewById(R.id.btn_auth).setOnClickListener(this);
        findViewById(R.id.btn_purse).setOnClickListener(this);
        // Kept so onDestroy can unsubscribe and stop DoctorInfoCallback2 from updating a destroyed
        // activity.
        userSubscription = UserSession.getInstance().observeDoctorInfo().subscribe(new DoctorInfoCallback2(this));
        // Shows the cached session doctor at once. loadUnreadCount then runs the background task.
        showDoctorInfo(UserSession.getInstance().getDoctorInfo());
        loadUnreadCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth:
                UploadMaterialUI.start(this);
                break;
            case R.id.btn_purse:
                PurseUI.open(this, UserSession.getInstance().getDoctorId());
                break;
            case R.id.item_services:
                // Attestation is read from the session on each tap, and getDoctorInfo must be
                // non-null here because it is dereferenced directly.
                if (UserSession.getInstance().getDoctorInfo().getAttestation() == Attestation.APPROVED) {
                    CustomerUI.start(this, UserSession.getInstance().getDoctorId());
                } else {
                    showToast(R.string.doctor_not_auth_tip);
                }
                break;
            case R.id.item_team_sla:
                if (UserSession.getInstance().getDoctorInfo().getAttestation() == Attestation.APPROVED) {
                    TeamSlaUI.open(this, UserSession.getInstance().getDoctorId());
                } else {
                    showToast(R.string.doctor_not_auth_tip);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_home);
        this.registerMessages(messageIds);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Always non-null, thanks to the empty Subscription set in initData.
        userSubscription.unsubscribe();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // KEYCODE_UNKNOWN is treated like back.
            case KeyEvent.KEYCODE_UNKNOWN:
            case KeyEvent.KEYCODE_BACK:
                long time = System.currentTimeMillis();
                // If the first press came at 10000 ms, a second at 11500 (gap 1500) finishes the
                // app. A second at 12500 (gap 2500) only warns again and resets the time. A gap of
                // exactly 2000 counts as a double press.
                if (time - lastBackPressTime > 2000) {
                    lastBackPressTime = time;
                    showToast(R.string.common_double_click_back_home);
                } else {
                    finish();
                    AppController.getInstance().stop();
                }
                // Both branches consume the key, so the default back handling never finishes the
                // activity on the first press.
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_setting:
                SettingUI.start(this);
                break;
            default:
                break;
        }
        // The base handler still runs after SettingUI is started, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
