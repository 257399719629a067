/*
 * Resets a seeded doctor's password through ResetPassUI using the SMS code that the shared
 * GravidaServer recorded. It then logs in with the old password and then the new one, expecting
 * only the second to succeed, and puts the seed password back on the server.
 */
package com.calvatro.gravidasafe.login;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.main.UserSession;
import com.veltenor.lykit.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.GravidaServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPassTest {

    /**
     * A phone the server knows with AppTestSupport.PASSWORD; this test changes and then restores
     * that password.
     */
    private static final String PHONE = "13800000007";

    @Test
    public void afterAResetOnlyTheNewPasswordLogsIn() {
        GravidaServer server = AppTestSupport.server();
        AppTestSupport.startApp();
        ResetPassUI reset = Robolectric.buildActivity(ResetPassUI.class).setup().get();
        ((TextView) reset.findViewById(R.id.et_phone)).setText(PHONE);
        reset.findViewById(R.id.bt_verify).performClick();
        await(() -> server.lastSmsCode(PHONE, "RESET") != null);
        ((TextView) reset.findViewById(R.id.et_verify)).setText(server.lastSmsCode(PHONE, "RESET"));
        ((TextView) reset.findViewById(R.id.et_pass)).setText("654321");
        ((TextView) reset.findViewById(R.id.et_repass)).setText("654321");
        reset.findViewById(R.id.bt_reg).performClick();
        // The reset screen finishes once the new password has been accepted.
        await(() -> reset.isFinishing());

        List<Boolean> results = new ArrayList<>();
        // Subscribed before either login so both results are collected in order; waiting on the
        // list size keeps the two logins from overlapping.
        UserSession.getInstance().loginResult().subscribe(results::add);
        // Passwords go to login as their MD5 hex, the same form the server stores.
        UserSession.getInstance().login(PHONE, StringUtils.md5(AppTestSupport.PASSWORD));
        await(() -> results.size() == 1);
        UserSession.getInstance().login(PHONE, StringUtils.md5("654321"));
        await(() -> results.size() == 2);
        // the server is shared by all tests: the seed password again
        server.doctorByPhone(PHONE).addProperty("password", StringUtils.md5(AppTestSupport.PASSWORD));
        assertEquals(List.of(false, true), results);
    }
}
