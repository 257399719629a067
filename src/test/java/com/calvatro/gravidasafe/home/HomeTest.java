/*
 * Checks the doctor home screen for two logged-in accounts. An approved doctor sees name, team,
 * badge, a five-star estimate and the purse button, and every entry opens its screen. An
 * unattested doctor gets blocked entries with a toast and an attestation button instead. Each test
 * logs in, opens HomeUI through Screens.open and reads views by id, and clicks are wrapped in
 * Screens.startedClass, which reports the class of the activity started or null.
 */
package com.calvatro.gravidasafe.home;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static com.calvatro.gravidasafe.AppTestSupport.startLoggedIn;
import static com.calvatro.gravidasafe.home.Screens.click;
import static com.calvatro.gravidasafe.home.Screens.shown;
import static com.calvatro.gravidasafe.home.Screens.startedClass;
import static com.calvatro.gravidasafe.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.doctor.PurseUI;
import com.calvatro.gravidasafe.doctor.TeamSlaUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Destroys the screens opened through Screens after each test, so no earlier HomeUI keeps
     * reacting to the pushes of a later test.
     */
    @Rule
    public final TestRule screens = Screens.closeScreens();

    private static ImageSpan[] stars(HomeUI home) {
        // The cast fails if tv_estimate holds plain text, so the star row must be styled text;
        // spans are gathered over its whole length.
        Spanned text = (Spanned) ((TextView) home.findViewById(R.id.tv_estimate)).getText();
        return text.getSpans(0, text.length(), ImageSpan.class);
    }

    @Test
    public void approvedDoctorSeesCardBadgeAndEveryEntry() {
        startLoggedIn("13800000005");
        HomeUI home = Screens.open(HomeUI.class, null, 0);

        assertEquals("周婷 / 主任医师", text(home, R.id.tv_name));
        assertEquals("产科一组", text(home, R.id.tv_team));
        assertEquals("已认证", text(home, R.id.tv_auth));
        assertTrue(shown(home, R.id.btn_purse));
        assertFalse(shown(home, R.id.btn_auth));
        ImageSpan[] stars = stars(home);
        assertEquals(5, stars.length);
        for (ImageSpan star : stars) {
            // Every star of this account has the same source, unlike the unattested account's
            // first star checked below.
            assertEquals("2130903065", star.getSource());
            assertNotNull(star.getDrawable());
        }

        // A patient's message counts; a colleague's post in the discussion does not.
        Screens.push("1", 101, 101, 201);
        // Arguments are type, patient, sender and counseling: the first push comes from patient
        // 101 herself, this one from sender 6 on type "2", so the badge must settle on 1, not 2.
        Screens.push("2", 101, 6, 201);
        await(() -> shown(home, R.id.iv_notify) && "1".equals(text(home, R.id.iv_notify)));

        assertEquals(CustomerUI.class.getName(), startedClass(click(home, R.id.item_services)));
        assertEquals(TeamSlaUI.class.getName(), startedClass(click(home, R.id.item_team_sla)));
        assertEquals(PurseUI.class.getName(), startedClass(click(home, R.id.btn_purse)));
        // The settings entry is a menu item, not a view, so the shadow's clickMenuItem stands in
        // for a tap.
        assertEquals(SettingUI.class.getName(),
                startedClass(() -> shadowOf(home).clickMenuItem(R.id.action_setting)));
    }

    @Test
    public void unattestedDoctorIsSentToAttestation() {
        startLoggedIn("13800000001");
        HomeUI home = Screens.open(HomeUI.class, null, 0);

        assertEquals("未认证", text(home, R.id.tv_auth));
        assertEquals("暂未加入任何团队", text(home, R.id.tv_team));
        assertTrue(shown(home, R.id.btn_auth));
        assertFalse(shown(home, R.id.btn_purse));
        assertFalse(shown(home, R.id.iv_notify));
        assertEquals("2130903064", stars(home)[0].getSource());

        // Null means no activity was started: the entry is blocked, and a toast explains why.
        assertNull(startedClass(click(home, R.id.item_services)));
        assertEquals(home.getString(R.string.doctor_not_auth_tip), ShadowToast.getTextOfLatestToast());
        assertNull(startedClass(click(home, R.id.item_team_sla)));
        assertEquals(UploadMaterialUI.class.getName(), startedClass(click(home, R.id.btn_auth)));
    }
}
