/*
 * Drives the registration screen under Robolectric against the GravidaServer that AppTestSupport
 * provides. Each test starts the app, builds a fresh RegisterUI and acts only through its views by
 * id. fill requests an SMS code and completes the rest of the form, and the tests then submit the
 * received code, submit a wrong one, or open the terms page.
 */
package com.calvatro.gravidasafe.login;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.ui.GSWebUI;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GravidaServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private RegisterUI register;

    @Before
    public void open() {
        AppTestSupport.startApp();
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test sets their text.
        register = Robolectric.buildActivity(RegisterUI.class).setup().get();
    }

    private void set(int id, String text) {
        ((TextView) register.findViewById(id)).setText(text);
    }

    /** Requests the code for a new phone and fills the form; returns the code the phone received. */
    private String fill(String phone) {
        GravidaServer server = AppTestSupport.server();
        set(R.id.et_phone, phone);
        register.findViewById(R.id.bt_verify).performClick();
        // The click asks the server for a REGISTER code; waiting until the server has recorded one
        // makes sure the request finished before the button state is checked.
        await(() -> server.lastSmsCode(phone, "REGISTER") != null);
        assertFalse(register.verifyButton.isEnabled());
        set(R.id.et_pass, "abc123");
        set(R.id.et_repass, "abc123");
        ((CheckBox) register.findViewById(R.id.cb_allow)).setChecked(true);
        // Read after the wait, so it is the code the server stored for this phone and the REGISTER
        // purpose.
        return server.lastSmsCode(phone, "REGISTER");
    }

    @Test
    public void signUpWithTheSmsCode() throws Exception {
        set(R.id.et_verify, fill("13900000001"));
        set(R.id.et_pass, "孕安abc123");
        set(R.id.et_repass, "孕安abc123");
        register.findViewById(R.id.bt_reg).performClick();
        // A successful registration finishes the activity, so isFinishing is the sign that the
        // server accepted it.
        await(() -> register.isFinishing());
        // The expected value is the MD5 of the UTF-8 bytes as 32 lowercase hex digits; %032x keeps
        // leading zeros, so a digest starting with byte 0x0a yields "0a…" rather than "a…".
        byte[] md5 = MessageDigest.getInstance("MD5").digest("孕安abc123".getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)),
                AppTestSupport.server().doctorByPhone("13900000001").get("password").getAsString());
    }

    @Test
    public void wrongCodeShowsTheServerMessage() {
        String code = fill("13900000002");
        set(R.id.et_verify, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        register.findViewById(R.id.bt_reg).performClick();
        // The toast carries the server's message for a wrong code; after it, the screen must still
        // be open and no doctor must exist for the phone.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertNull(AppTestSupport.server().doctorByPhone("13900000002"));
    }

    @Test
    public void termsOpenTheWebPage() {
        register.findViewById(R.id.tv_tos).performClick();
        // Checks only which activity the terms link starts, not the page it loads.
        assertEquals(GSWebUI.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
