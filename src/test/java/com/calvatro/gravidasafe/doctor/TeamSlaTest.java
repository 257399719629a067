/*
 * Tests TeamSlaUI for doctor 5. The radio tabs and the view pager must follow each other in both
 * directions. The plan page must list six rows from the seed data, and the team page two members.
 * Pressing a member's call button and confirming in the alert dialog must start an ACTION_CALL
 * intent to that member's number.
 */
package com.calvatro.gravidasafe.doctor;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static com.calvatro.gravidasafe.AppTestSupport.startLoggedIn;
import static com.calvatro.gravidasafe.home.Screens.started;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.home.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TeamSlaTest {

    @Rule
    public final TestRule screens = Screens.closeScreens();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached fragment of the given class from the support fragment manager,
     * and fails the test if the pager has not created one.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(TeamSlaUI ui, Class<T> type) {
        for (Fragment fragment : ui.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void tabsFollowThePagerPlanAndTeamShowAndACallDials() {
        startLoggedIn("13800000005");
        TeamSlaUI ui = Screens.open(TeamSlaUI.class, "ArgDoctorId", 5);
        // The pager opens on the plan page, index 0.
        assertEquals(0, ui.viewPager.getCurrentItem());
        ui.tabGroup.check(R.id.rb_team);
        // Checking the team tab must move the pager to page 1; await idles the main looper until
        // it does.
        await(() -> ui.viewPager.getCurrentItem() == 1);
        ui.viewPager.setCurrentItem(0);
        // The reverse direction: paging back to 0 must check the plan tab.
        await(() -> ui.tabGroup.getCheckedRadioButtonId() == R.id.rb_sla);

        DoctorSlaFragment plan = page(ui, DoctorSlaFragment.class);
        await(() -> plan.adapter.getCount() == 6);
        // Rows are rendered straight from the adapter without a parent; positions 0, 3 and 5 of
        // the six are checked.
        View first = plan.adapter.getView(0, null, null);
        assertEquals("服务内容", text(first, R.id.tv_title));
        assertEquals("孕期图文与电话咨询，产科团队共同解答", text(first, R.id.tv_content));
        assertEquals("280天", text(plan.adapter.getView(3, null, null), R.id.tv_content));
        assertEquals("299.00", text(plan.adapter.getView(5, null, null), R.id.tv_content));

        TeamFragment team = page(ui, TeamFragment.class);
        await(() -> team.adapter.getCount() == 2);
        View member = team.adapter.getView(0, null, null);
        assertEquals("吴敏", text(member, R.id.tv_name));
        // The call button only opens a confirmation dialog; the call intent is started from that
        // dialog's positive button.
        member.findViewById(R.id.bt_call).performClick();
        Intent call = started(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000006", call.getDataString());
    }
}
