/*
 * Drives LoginUI against the test server. Good credentials finish the screen, start HomeUI and
 * leave a session that survives a second startApp. Malformed input stops at field errors, and a
 * wrong password shows the server's message and stays put. Each test gets a fresh app and login
 * screen from open.
 */
package com.calvatro.gravidasafe.login;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.home.HomeUI;
import com.calvatro.gravidasafe.main.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LoginUI login;

    @Before
    public void open() {
        AppTestSupport.startApp();
        login = Robolectric.buildActivity(LoginUI.class).setup().get();
        // Emptying the started-activity queue means later checks see only what the login itself
        // started.
        shadowOf(app).clearNextStartedActivities();
    }

    private TextView field(int id) {
        return (TextView) login.findViewById(id);
    }

    private void submit(String phone, String password) {
        field(R.id.et_phone).setText(phone);
        field(R.id.et_pass).setText(password);
        // Fills both fields and taps login, leaving all checks to the caller.
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void loginOpensHomeAndTheDoctorIsKeptAcrossARestart() {
        submit("13800000005", AppTestSupport.PASSWORD);
        await(() -> login.isFinishing());
        assertEquals(HomeUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The id the server holds for this phone must match the doctor in the restored session.
        long id = AppTestSupport.server().doctorByPhone("13800000005").get("id").getAsLong();
        // A second startApp acts as the restart the session must survive.
        AppTestSupport.startApp();
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals(id, UserSession.getInstance().getDoctorId());
    }

    @Test
    public void badPhoneAndEmptyPasswordAreFieldErrors() {
        // A seven-digit phone is rejected on the field itself.
        submit("1380000", AppTestSupport.PASSWORD);
        assertNotNull(field(R.id.et_phone).getError());
        // A password of only whitespace counts as empty.
        submit("13800000005", " ");
        assertNotNull(field(R.id.et_pass).getError());
        assertFalse(login.isWaitingDialogShowing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        submit("13800000005", "654321");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Nothing was started, so the user stays on the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
