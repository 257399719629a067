/*
 * Tests doctor 5's purse and withdraw screens against the seed data of the server replacement. The
 * first test waits for four adapter rows and a filled balance. It then checks the balance texts,
 * the progress ring's private fields read through reflection, and two records found by id, and
 * clicks the menu to start WithDrawUI. The second test checks the bank account fields and that the
 * feedback menu item starts FeedbackUI.
 */
package com.calvatro.gravidasafe.doctor;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static com.calvatro.gravidasafe.AppTestSupport.startLoggedIn;
import static com.calvatro.gravidasafe.home.Screens.startedClass;
import static com.calvatro.gravidasafe.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.home.FeedbackUI;
import com.calvatro.gravidasafe.home.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PurseTest {

    @Rule
    public final TestRule screens = Screens.closeScreens();

    /**
     * getDeclaredField looks only at the owner's exact class, so a field declared in a superclass
     * would throw NoSuchFieldException, which the test reports as an error.
     */
    private static int field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(owner);
    }

    /**
     * Scans the adapter in order and renders the first row whose item id matches, with no
     * convertView and no parent. The test fails if no row has that id.
     */
    private static View record(PurseUI purse, long id) {
        for (int i = 0; i < purse.adapter.getCount(); i++) {
            if (purse.adapter.getItem(i).getId() == id) {
                return purse.adapter.getView(i, null, null);
            }
        }
        throw new AssertionError("no record " + id);
    }

    private static TextView view(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void purseShowsBalanceRingAndRecordsThenOpensWithdraw() throws Exception {
        startLoggedIn("13800000005");
        PurseUI purse = Screens.open(PurseUI.class, "ArgDoctorId", 5);
        // Waits for both the four records and a non-empty balance, so that neither set of
        // assertions runs before its data is shown.
        await(() -> purse.adapter.getCount() == 4 && purse.moneyView.length() > 0);

        assertEquals("¥598.00", purse.moneyView.getText().toString());
        assertEquals("未入账:299.00", purse.inAccountView.getText().toString());
        assertEquals("已提现:200.00", purse.withdrawView.getText().toString());
        // The ring holds hundredths: 89700 equals the balance 598.00 plus the pending 299.00, and
        // 59800 is the 598.00 balance.
        assertEquals(89700, field(purse.progressBar, "mMaxProgress"));
        assertEquals(59800, field(purse.progressBar, "mProgress"));

        View pending = record(purse, 803);
        assertEquals("刘畅", view(pending, R.id.tv_name).getText().toString());
        assertEquals("+299.00", view(pending, R.id.tv_money).getText().toString());
        assertEquals("未入账", view(pending, R.id.tv_in_account).getText().toString());
        // A pending record shows its state in red, #e90e0e.
        assertEquals(Color.parseColor("#e90e0e"), view(pending, R.id.tv_in_account).getCurrentTextColor());
        View withdrawal = record(purse, 804);
        // A withdrawal shows a negative amount and the state 已完成.
        assertEquals("-200.00", view(withdrawal, R.id.tv_money).getText().toString());
        assertEquals("已完成", view(withdrawal, R.id.tv_in_account).getText().toString());

        // The settings menu action must open the withdraw screen.
        assertEquals(WithDrawUI.class.getName(), startedClass(() -> shadowOf(purse).clickMenuItem(R.id.action_settings)));
    }

    @Test
    public void withdrawScreenShowsTheBankAccount() {
        startLoggedIn("13800000005");
        WithDrawUI withdraw = Screens.open(WithDrawUI.class, "ArgDoctorId", 5);
        assertEquals("示例银行北京分行", text(withdraw, R.id.et_bank_name));
        assertEquals("周婷", text(withdraw, R.id.et_user_name));
        assertEquals("6222020000000000005", text(withdraw, R.id.et_bank_no));
        assertEquals(FeedbackUI.class.getName(), startedClass(() -> shadowOf(withdraw).clickMenuItem(R.id.action_feedback)));
    }
}
