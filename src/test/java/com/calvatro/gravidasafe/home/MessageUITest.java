/*
 * Drives MessageUI for doctor 5 against the test server; its page 0 is the chat with patient 101
 * and its page 1 the doctors' discussion. setUp loads the patient and counseling lists through
 * ApiService so the database holds what the screen reads. open launches the screen through
 * MessageUI.start and keeps its controller in opened for tearDown. Each test acts on the screen's
 * fields and checks both its adapters and the server's recorded chats, discussions and calls,
 * waiting with await because loads and sends finish asynchronously.
 */
package com.calvatro.gravidasafe.home;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static com.calvatro.gravidasafe.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.ChatInfo;
import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiState;
import com.calvatro.gravidasafe.common.ui.ShowBigImageUI;
import com.calvatro.gravidasafe.home.card.CardViewHolder;
import com.calvatro.gravidasafe.main.ApiService;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.google.gson.JsonObject;
import com.veltenor.lykit.core.MessageCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageUITest {

    @Rule
    public TestRule screens = Screens.closeScreens();

    /** Logs doctor 5 in and stores patient 101 and her counselings, as CustomerUI and QuestionUI do. */
    @Before
    public void setUp() {
        AppTestSupport.startLoggedIn("13800000005");
        // Anonymous callbacks can only capture effectively final locals, so the flags live in a
        // two-slot array that the callbacks flip.
        final boolean[] done = new boolean[2];
        ApiService.create().gravidaList(5, new ApiCallback3<GravidaInfo>() {
            public void success(ApiState state, String msg, List<GravidaInfo> list) {
                done[0] = true;
            }
        });
        ApiService.create().counselingList(5, 101, new ApiCallback3<CounselingInfo>() {
            public void success(ApiState state, String msg, List<CounselingInfo> list) {
                done[1] = true;
            }
        });
        // The two loads may finish in either order; the tests start only once both callbacks have
        // run.
        await(() -> done[0] && done[1]);
    }

    /** Screens left open would keep getting 10101/10102 in later tests. */
    @After
    public void tearDown() {
        for (ActivityController<MessageUI> screen : opened) {
            // setup left each screen resumed, so it is paused and stopped before being destroyed.
            screen.pause().stop().destroy();
        }
    }

    private final List<ActivityController<MessageUI>> opened = new ArrayList<>();

    private MessageUI open(long counselingId) {
        // MessageUI.start needs a host activity; the intent it fires is caught by the host's
        // shadow and used to build MessageUI, so the screen gets exactly the extras start writes.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MessageUI.start(from, 5, 101, counselingId);
        opened.add(Robolectric.buildActivity(MessageUI.class, shadowOf(from).getNextStartedActivity()).setup());
        return opened.get(opened.size() - 1).get();
    }

    private MessageUI openChat() {
        MessageUI ui = open(201);
        // The fragment and its adapter appear asynchronously, hence the null checks; the wait ends
        // once the adapter holds as many rows as the server has chats for counseling 201.
        await(() -> ui.chatFragment != null && ui.chatFragment.chatAdapter != null
                && ui.chatFragment.chatAdapter.getCount() == server().chats(201).size());
        return ui;
    }

    private static JsonObject lastChat() {
        // Newest server chat of counseling 201; this fails on an empty list.
        List<JsonObject> chats = server().chats(201);
        return chats.get(chats.size() - 1);
    }

    @Test
    public void chatPageListsTheCounselingRowsFromServerAndDatabase() {
        MessageUI ui = openChat();
        ChatInfo last = ui.chatFragment.chatAdapter.getLastItem();
        assertEquals(lastChat().get("content").getAsString(), last.getContent());
        // Equal counts show that every server row was also stored, given that the database held no
        // other ChatInfo rows before.
        assertEquals(server().chats(201).size(), DatabaseManager.getInstance().query(ChatInfo.class).size());
        assertEquals(View.GONE, ui.findViewById(R.id.tv_pass_due).getVisibility());
    }

    @Test
    public void passDueNoticeFollowsTheStoredCounseling() {
        // Counseling 202, from the list setUp loaded, shows the notice, while 201 in the first
        // test does not.
        assertEquals(View.VISIBLE, open(202).findViewById(R.id.tv_pass_due).getVisibility());
        // a counseling that is not stored (e.g. opened from a push) shows no notice
        assertEquals(View.GONE, open(999).findViewById(R.id.tv_pass_due).getVisibility());
    }

    @Test
    public void textOnPageZeroGoesToThePatientAndClearsTheInput() {
        MessageUI ui = openChat();
        int posts = server().discussions(201).size();
        ui.contentInput.setText("注意休息，多喝水");
        ui.sendButton.performClick();
        // While the text is on its way, the progress bar takes the send button's place.
        assertEquals(View.VISIBLE, ui.progressBar.getVisibility());
        assertEquals(View.GONE, ui.sendButton.getVisibility());
        await(() -> ui.progressBar.getVisibility() == View.GONE);
        assertEquals("注意休息，多喝水", lastChat().get("content").getAsString());
        assertEquals("DOCTOR2GRAVIDA", lastChat().get("direction").getAsString());
        assertEquals("TEXT", lastChat().get("mediaType").getAsString());
        // The discussion count is unchanged, so nothing was posted to the doctors' page.
        assertEquals(posts, server().discussions(201).size());
        // The input is cleared only after the send succeeds; the refused case below keeps it.
        assertEquals("", ui.contentInput.getText().toString());
        await(() -> ui.chatFragment.chatAdapter.getCount() == server().chats(201).size());
    }

    @Test
    public void refusedTextKeepsTheInputAndBringsTheSendButtonBack() {
        // Counseling 999 is unknown to the server, which refuses the text with the message the
        // toast check expects.
        MessageUI ui = open(999);
        ui.contentInput.setText("你好");
        ui.sendButton.performClick();
        await(() -> ui.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, ui.sendButton.getVisibility());
        assertEquals("你好", ui.contentInput.getText().toString());
        await(() -> "咨询不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void galleryImageIsUploadedThenSentAsImageAndOpensLarge() throws Exception {
        MessageUI ui = openChat();
        // Position 1 of the more grid starts a content picker for a result.
        ui.moreGrid.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(ui).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = new File(ui.getCacheDir(), "picked.png");
        // A real 40 by 30 PNG is written so that the picked Uri points at actual image bytes.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is replayed with the file Uri as its data.
        shadowOf(ui).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> "IMAGE".equals(lastChat().get("mediaType").getAsString()));
        String url = lastChat().get("content").getAsString();
        // The content is a URL under the server's upload path, so the file was uploaded before the
        // IMAGE chat was sent.
        assertTrue(url.startsWith(server().baseUrl() + "/upload/file/"));
        assertFalse(ui.isWaitingDialogShowing());

        await(() -> url.equals(ui.chatFragment.chatAdapter.getLastItem().getContent()));
        ChatListAdapter adapter = ui.chatFragment.chatAdapter;
        // The last row is built directly; its tag holds the CardViewHolder whose image opens the
        // large view.
        View row = adapter.getView(adapter.getCount() - 1, null, ui.chatFragment.getListView());
        ((CardViewHolder) row.getTag()).image.performClick();
        Intent big = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowBigImageUI.class.getName(), big.getComponent().getClassName());
        assertEquals(url, big.getStringExtra(ShowBigImageUI.KEY_FILE_PATH));
    }

    @Test
    public void callIsRecordedDialogClosedAndMessageShown() {
        MessageUI ui = openChat();
        int calls = server().calls().size();
        // Position 2 places a call; the waiting dialog shows at once and closes after the server
        // has recorded the call.
        ui.moreGrid.performItemClick(null, 2, 2);
        assertTrue(ui.isWaitingDialogShowing());
        await(() -> server().calls().size() == calls + 1 && !ui.isWaitingDialogShowing());
        // The new record sits at index calls, the old size: with 3 earlier calls it is element 3.
        assertEquals(201, server().calls().get(calls).get("counselingId").getAsLong());
        await(() -> "已呼叫孕妇，请等待来电".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void discussionPageListsPostsAndShowsASentPostAfter10104() {
        MessageUI ui = openChat();
        int chats = server().chats(201).size();
        // Checking the discussion radio button moves the pager to page 1.
        ui.tabGroup.check(R.id.rb_discuss);
        assertEquals(1, ui.viewPager.getCurrentItem());
        int posts = server().discussions(201).size();
        await(() -> ui.discussFragment.discussAdapter.getCount() == posts);
        ui.contentInput.setText("同意，建议复查胎心监护");
        ui.sendButton.performClick();
        // The new post shows up in the discussion list with doctor 5 as author, and no chat row is
        // added.
        await(() -> ui.discussFragment.discussAdapter.getCount() == posts + 1);
        assertEquals("同意，建议复查胎心监护", ui.discussFragment.discussAdapter.getLastItem().getContent());
        assertEquals(5, ui.discussFragment.discussAdapter.getLastItem().getDoctorId());
        assertEquals(chats, server().chats(201).size());
    }

    @Test
    public void pushesSetTheOtherTabsBadgeAndOpeningTheTabClearsIt() {
        MessageUI ui = openChat();
        // push stores a sender-6 push without announcing it, and 10102 then tells open screens.
        // The chat page is showing, so only the discussion tab gets the badge, and opening that
        // tab deletes the stored pushes.
        push(6);
        MessageCenter.send(10102);
        await(() -> ui.discussNotifyView.getVisibility() == View.VISIBLE);
        assertEquals("1", ui.discussNotifyView.getText().toString());
        ui.tabGroup.check(R.id.rb_discuss);
        await(() -> ui.discussNotifyView.getVisibility() == View.GONE);
        assertEquals(0, DatabaseManager.getInstance().queryCount(GetuiChat.class));

        // This push is from the patient. The screen is now on the discussion page, so the service
        // tab gets the badge, and HomeUI, opened after the push, shows its own.
        push(101);
        HomeUI home = Screens.open(HomeUI.class, null, 0);
        await(() -> Screens.shown(home, R.id.iv_notify));
        MessageCenter.send(10101);
        await(() -> ui.serviceNotifyView.getVisibility() == View.VISIBLE);
        assertEquals("1", ui.serviceNotifyView.getText().toString());
        // Moving the pager checks the matching radio button, and showing page 0 clears both badges
        // and the stored push.
        ui.viewPager.setCurrentItem(0);
        assertEquals(R.id.rb_service, ui.tabGroup.getCheckedRadioButtonId());
        await(() -> ui.serviceNotifyView.getVisibility() == View.GONE && !Screens.shown(home, R.id.iv_notify));
        assertEquals(0, DatabaseManager.getInstance().queryCount(GetuiChat.class));
    }

    /** Stores a push of counseling 201 as ChatMessageTask does. */
    private static void push(long senderId) {
        GetuiChat chat = new GetuiChat();
        chat.setGravidaId(101);
        chat.setCounselingId(201);
        chat.setSenderId(senderId);
        chat.setContent("新消息");
        // Only the row is saved and nothing is announced, so callers send the matching
        // MessageCenter id themselves.
        DatabaseManager.getInstance().save(chat);
    }
}
