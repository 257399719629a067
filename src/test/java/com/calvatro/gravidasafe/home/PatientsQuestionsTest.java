/*
 * Walks doctor 5 from the patient list (CustomerUI) to one patient's counselings (QuestionUI) and
 * on to the chat (MessageUI). Along the way it checks row text, unread counts fed by Screens.push,
 * the expiry marker and the call button. Rows are built by calling each adapter's getView
 * directly, and every step waits with await because the lists fill asynchronously.
 */
package com.calvatro.gravidasafe.home;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static com.calvatro.gravidasafe.AppTestSupport.server;
import static com.calvatro.gravidasafe.AppTestSupport.startLoggedIn;
import static com.calvatro.gravidasafe.home.Screens.started;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PatientsQuestionsTest {

    @Rule
    public final TestRule screens = Screens.closeScreens();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static long storedGravidas(long id) {
        // Counts stored patients with the given id, which is bound as a query argument.
        return DatabaseManager.getInstance().queryCount(new QueryBuilder(GravidaInfo.class).where("id = ?", new Object[] { id }));
    }

    @Test
    public void patientsListOpensQuestionsAndAQuestionOpensTheChat() {
        startLoggedIn("13800000005");
        Screens.push("1", 101, 101, 201);
        CustomerUI customers = Screens.open(CustomerUI.class, "ArgDoctorId", 5);
        ListView list = (ListView) customers.findViewById(android.R.id.list);
        // The server has three patients for this doctor; row 0 is built by hand and later reused
        // as the clicked view.
        await(() -> customers.adapter.getCount() == 3);
        View row = customers.adapter.getView(0, null, list);
        assertEquals("王雪", text(row, R.id.tv_name));
        assertEquals("最近偶尔腹部发紧，正常吗？", text(row, R.id.tv_content));
        // The count comes from the push of patient 101 made before the list opened.
        await(() -> row.findViewById(R.id.tv_count).getVisibility() == View.VISIBLE && "1".equals(text(row, R.id.tv_count)));

        // A push from a patient not stored yet reloads the list.
        DatabaseManager.getInstance().delete(customers.adapter.getItem(2));
        Screens.push("1", 103, 103, 204);
        // Waits until the reloaded list has stored patient 103, and only once.
        await(() -> storedGravidas(103) == 1);

        // openStarted performs the click, then builds QuestionUI from the intent that click
        // started.
        QuestionUI questions = Screens.openStarted(() -> list.performItemClick(row, 0, 0));
        ListView questionList = (ListView) questions.findViewById(android.R.id.list);
        await(() -> questions.chatAdapter.getCount() == 2);
        // The order of the open and the expired counseling isn't relied on: if item 0 is expired,
        // open is 1 and the expired one is at 1 - 1 = 0.
        int open = questions.chatAdapter.getItem(0).isExpire() ? 1 : 0;
        View first = questions.chatAdapter.getView(open, null, questionList);
        View expired = questions.chatAdapter.getView(1 - open, null, questionList);
        assertEquals("2024-06-01 09:30:00", text(first, R.id.tv_date));
        assertEquals(View.GONE, first.findViewById(R.id.tv_expire).getVisibility());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.tv_expire).getVisibility());
        await(() -> "王雪".equals(text(first, R.id.tv_name)) && "1条".equals(text(first, R.id.tv_count)));

        // Clicking the open counseling starts MessageUI with the doctor, patient and counseling
        // ids as extras.
        Intent chat = started(() -> questionList.performItemClick(first, open, open));
        assertEquals(MessageUI.class.getName(), chat.getComponent().getClassName());
        assertEquals(5, chat.getLongExtra("ArgDoctorId", 0));
        assertEquals(101, chat.getLongExtra("ArgGravidaId", 0));
        assertEquals(201, chat.getLongExtra("ArgCounselingId", 0));

        int calls = server().calls().size();
        first.findViewById(R.id.bt_call).performClick();
        // The call button asks for confirmation first, and only the positive button leads to one
        // new call on the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> server().calls().size() == calls + 1);
    }
}
