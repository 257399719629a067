/*
 * Tests GravidaUI, the patient screen, for doctor 5's patients. Before each test the doctor logs
 * in and her gravida list is fetched through ApiService. GravidaUI is then opened through its
 * start method from a blank activity. The tests check the header texts and the tab and pager sync
 * for patient 101. They also check that the unknown id 999 still closes the waiting dialog and
 * leaves the name empty. The last test checks that the self tests are grouped into two sections
 * and that a row click opens GSWebUI.
 */
package com.calvatro.gravidasafe.home;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiState;
import com.calvatro.gravidasafe.common.ui.GSWebUI;
import com.calvatro.gravidasafe.main.ApiService;
import com.veltenor.lykit.util.DateUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GravidaUITest {

    @Rule
    public TestRule screens = Screens.closeScreens();

    /** Logs doctor 5 in and stores her patients, as CustomerUI does. */
    @Before
    public void setUp() {
        AppTestSupport.startLoggedIn("13800000005");
        // A one-element array lets the anonymous callback set a flag that the await lambda reads.
        // Only success is overridden, so a request that never succeeds makes await fail after 15
        // s.
        final boolean[] done = new boolean[1];
        ApiService.create().gravidaList(5, new ApiCallback3<GravidaInfo>() {
            public void success(ApiState state, String msg, List<GravidaInfo> list) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    private static GravidaUI open(long gravidaId) {
        // A plain activity acts as the caller, so the intent built by GravidaUI.start can be
        // captured from it and then used to build the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GravidaUI.start(from, gravidaId);
        return Robolectric.buildActivity(GravidaUI.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void headerShowsTheStoredPatientAndTabsFollowThePager() {
        GravidaUI ui = open(101);
        await(() -> "王雪".contentEquals(ui.nameView.getText()));
        // The age comes from the same DateUtils helper with the stored birth date, so the expected
        // text follows the current date.
        int age = DateUtils.getAge(ui, "1992-05-12", "yyyy-MM-dd");
        assertEquals("年龄：" + age + "岁 / 身高：162cm / 体重：58kg", ui.info1View.getText().toString());
        assertEquals("末次月经：2024-02-14", ui.lastView.getText().toString());
        // Only the prefix of the week text is asserted.
        assertTrue(ui.dueView.getText().toString().startsWith("孕周：孕"));
        assertEquals("p(0) / g(1)", ui.pgView.getText().toString());
        assertFalse(ui.isWaitingDialogShowing());

        ui.tabGroup.check(R.id.rb_self_test);
        // This is asserted without await, so checking the tab must switch the pager at once.
        assertEquals(1, ui.pager.getCurrentItem());
        ui.pager.setCurrentItem(0);
        assertEquals(R.id.rb_state, ui.tabGroup.getCheckedRadioButtonId());
        // The state fragment's view is read as a TextView once the pager has created it.
        await(() -> ui.gravidaState != null && ui.gravidaState.getView() != null);
        assertTrue(((TextView) ui.gravidaState.getView()).getText().toString().contains("2024-11-20"));
    }

    @Test
    public void patientNotStoredStillClosesTheWaitingDialog() {
        GravidaUI ui = open(999);
        await(() -> !ui.isWaitingDialogShowing());
        assertEquals("", ui.nameView.getText().toString());
    }

    @Test
    public void selfTestsAreGroupedByPeriodAndARowOpensItsPage() {
        GravidaUI ui = open(101);
        // selfTests returns null until the fragment exists, so the null check comes before the
        // adapter is read.
        await(() -> selfTests(ui) != null && selfTests(ui).adapter.getSectionCount() == 2);
        SelfTestAdapter adapter = selfTests(ui).adapter;
        assertEquals(2, adapter.getCountInSection(0));
        assertEquals(1, adapter.getCountInSection(1));
        assertEquals("孕中期自测", ((TextView) adapter.getSectionHeaderView(1, null, null).findViewById(R.id.tv_title)).getText().toString());
        TextView time = (TextView) adapter.getItemView(0, 1, null, null).findViewById(R.id.tv_time);
        // The expected time is built with DateUtils.format from the raw timestamp, so the test
        // does not fix the display pattern.
        assertEquals(DateUtils.format(ui, "2024-03-06 21:15:00", "yyyy-MM-dd HH:mm:ss"), time.getText().toString());

        ListView list = (ListView) selfTests(ui).getView().findViewById(android.R.id.list);
        // Through SectionedAdapter, position 2 falls in section 0 (positions 0 to 2), and its
        // place in the section is 2 - 0 - 1 = 1.
        list.performItemClick(null, 2, 2); // header of section 0, its row 0, its row 1
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GSWebUI.class.getName(), web.getComponent().getClassName());
        assertEquals("情绪自评", web.getStringExtra("ArgTitle"));
        // The page URL must end with the survey page of item 602.
        assertTrue(web.getStringExtra("ArgURL").endsWith("/page/survey/602.html"));
    }

    private static SelfTestFragment selfTests(GravidaUI ui) {
        for (Fragment fragment : ui.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelfTestFragment) {
                return (SelfTestFragment) fragment;
            }
        }
        return null;
    }
}
