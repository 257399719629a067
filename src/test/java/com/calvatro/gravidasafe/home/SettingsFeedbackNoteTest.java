/*
 * Covers the settings screen, the feedback form and the counseling note screen for a logged-in
 * doctor. Settings entries start GSWebUI pages or other screens, clearing the cache removes stored
 * chats and cached files, and logging out returns to LoginUI. Feedback is refused when blank;
 * otherwise it is posted to the server with a user id and title, and the form finishes. The note
 * screen counts characters as they are typed and saves the note, which a fresh launch shows again.
 */
package com.calvatro.gravidasafe.home;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static com.calvatro.gravidasafe.AppTestSupport.server;
import static com.calvatro.gravidasafe.AppTestSupport.startLoggedIn;
import static com.calvatro.gravidasafe.home.Screens.click;
import static com.calvatro.gravidasafe.home.Screens.started;
import static com.calvatro.gravidasafe.home.Screens.startedClass;
import static com.calvatro.gravidasafe.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.IpConfig;
import com.calvatro.gravidasafe.common.model.ChatInfo;
import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.ui.GSWebUI;
import com.calvatro.gravidasafe.login.IntroUI;
import com.calvatro.gravidasafe.login.LoginUI;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.calvatro.gravidasafe.main.UserSession;
import com.google.gson.JsonObject;
import com.veltenor.lykit.storage.StoragePaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackNoteTest {

    @Rule
    public final TestRule screens = Screens.closeScreens();

    /**
     * Fails with a NullPointerException if the click started nothing.
     */
    private static void assertPage(Intent page, String title, String url) {
        assertEquals(GSWebUI.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("ArgTitle"));
        assertEquals(url, page.getStringExtra("ArgURL"));
    }

    @Test
    public void settingsOpenPagesClearTheCacheAndLogOut() throws Exception {
        startLoggedIn("13800000005");
        SettingUI ui = Screens.open(SettingUI.class, null, 0);
        // Each info entry opens GSWebUI with its title and an IpConfig URL.
        assertPage(started(click(ui, R.id.area_help)), "使用帮助", IpConfig.help());
        assertPage(started(click(ui, R.id.area_term_of_service)), "服务条款", IpConfig.protocol());
        assertPage(started(click(ui, R.id.area_about_us)), "关于我们", IpConfig.about());
        assertEquals(FeedbackUI.class.getName(), startedClass(click(ui, R.id.area_feedback)));
        assertEquals(IntroUI.class.getName(), startedClass(click(ui, R.id.area_intro)));

        // A stored chat row and a file in the cache directory give the clear action something to
        // remove; both must be gone once the success toast appears.
        ChatInfo chat = new ChatInfo();
        chat.setId(9001);
        DatabaseManager.getInstance().save(chat);
        File cached = new File(StoragePaths.getCacheDir(), "old.jpg");
        assertTrue(cached.createNewFile());
        ui.findViewById(R.id.area_smash_cache).performClick();
        await(() -> "缓存清除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, DatabaseManager.getInstance().queryCount(ChatInfo.class));
        assertFalse(cached.exists());

        // Logging out starts LoginUI and ends the session.
        assertEquals(LoginUI.class.getName(), startedClass(click(ui, R.id.btn_logout)));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void emptyFeedbackIsRefusedAndSentFeedbackIsStored() {
        startLoggedIn("13800000005");
        FeedbackUI ui = Screens.open(FeedbackUI.class, null, 0);
        EditText content = (EditText) ui.findViewById(R.id.et_content);
        int before = server().feedbacks().size();
        // Whitespace alone counts as empty: the field gets the hint as its error, and the before +
        // 1 check below shows that nothing was sent.
        content.setText("   ");
        shadowOf(ui).clickMenuItem(R.id.action_commit);
        assertEquals(ui.getString(R.string.setting_feedback_hint), content.getError().toString());

        content.setText("希望增加夜间提醒");
        // The keyboard's send action submits just as the commit menu item does.
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(ui::isFinishing);
        List<JsonObject> feedbacks = server().feedbacks();
        assertEquals(before + 1, feedbacks.size());
        // The new feedback sits at index before, the count taken at the start.
        JsonObject sent = feedbacks.get(before);
        assertEquals("希望增加夜间提醒", sent.get("content").getAsString());
        assertEquals(5, sent.get("userId").getAsLong());
        assertEquals("意见反馈", sent.get("title").getAsString());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens QuestionUI for doctor 5 and patient 101 and returns whichever of its two counselings
     * has the given id. Item 1 is returned without a check whenever item 0 differs.
     */
    private static CounselingInfo question(Activity host, long id) {
        QuestionUI questions = Screens.openStarted(() -> QuestionUI.start(host, 5, 101));
        await(() -> questions.chatAdapter.getCount() == 2);
        return questions.chatAdapter.getItem(0).getId() == id ? questions.chatAdapter.getItem(0) : questions.chatAdapter.getItem(1);
    }

    @Test
    public void noteCountsCharactersAndIsSavedOnTheServer() {
        startLoggedIn("13800000005");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CounselingInfo counseling = question(host, 202);
        NoteUI ui = Screens.openStarted(() -> NoteUI.launch(host, counseling));
        // Before any typing, the counter already shows the hint formatted with 8.
        assertEquals(ui.getString(R.string.setting_text_char_hint, 8), text(ui, R.id.tv_char));

        String note = "已电话沟通，建议记录宫缩频率";
        ui.contentEditText.setText(note);
        // Typing moves the counter to the note's length.
        assertEquals(ui.getString(R.string.setting_text_char_hint, note.length()), text(ui, R.id.tv_char));
        ui.contentEditText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(ui::isFinishing);
        assertEquals("备注已保存", ShadowToast.getTextOfLatestToast());
        // The counseling is fetched again for the second launch, so the text shown comes from what
        // the server saved.
        NoteUI again = Screens.openStarted(() -> NoteUI.launch(host, question(host, 202)));
        assertEquals(note, again.contentEditText.getText().toString());
    }
}
