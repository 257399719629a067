/*
 * Runs a counseling chat screen. A ViewPager holds the chat and discussion pages, radio tabs in
 * the action bar follow it, and an input bar with a plus-menu grid sends text, photos or a call
 * request. Typed text goes through sendContent, which routes it by the current page to chatReply
 * or discussReply on ApiService. Handler messages 10101 and 10102 are registered in onCreate: the
 * one that matches the checked tab clears that chat, and the other refreshes a badge, each as a
 * task on CommonThreadPool. refreshPassDue at the end of initView reads the counselingInfo that
 * initData set.
 */
package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.veltenor.lykit.helper.ImagePickHelper;
import com.veltenor.lykit.tool.KeyboardUtils;
import com.veltenor.lykit.util.StringUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.enums.MediaType;
import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.main.ApiService;
import com.calvatro.gravidasafe.main.DatabaseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chat screen for one counseling case, with two pages: the doctor-to-gravida chat (page 0) and the
 * doctors' discussion (page 1). The three ids come from the launching intent and default to 0 when
 * absent.
 */
public class MessageUI extends GSActivity implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Handler message ids registered in onCreate. handleMessage treats 10101 as the service side
     * and 10102 as the discussion side.
     */
    private static final int[] messageIds = new int[]{10101, 10102};

    /**
     * Stored pushes (GetuiChat) keep no kind: a patient's message has senderId == gravidaId (the
     * service tab), any other sender is a doctor of the discussion.
     */
    static final String SERVICE_PUSHES = "counselingId = ? AND senderId = gravidaId";
    /**
     * Each selection takes the counseling id as its one argument. Together they split a
     * counseling's stored pushes by whether the sender equals the gravida.
     */
    static final String DISCUSS_PUSHES = "counselingId = ? AND senderId <> gravidaId";


    ViewPager viewPager;

    /**
     * Grid for the plus menu. Its visibility decides whether showPlusMenu and hidePlusMenu do
     * anything.
     */
    GridView moreGrid;

    RadioGroup tabGroup;

    /**
     * Badge views inside the action bar's custom view, one per tab.
     */
    TextView serviceNotifyView, discussNotifyView;

    EditText contentInput;

    private Button plusButton;

    Button sendButton;

    ProgressBar progressBar;

    CounselingDiscussFragment discussFragment;

    ChatFragment chatFragment;

    /**
     * Backs moreGrid. Item positions 0 to 2 are handled in onItemClick.
     */
    IconListAdapter plusMenuAdapter;

    /**
     * Filled from the intent in initData. Each stays 0 when its extra is missing.
     */
    long doctorId, gravidaId, counselingId;

    private CounselingInfo counselingInfo;

    private TextView passDueView;

    /**
     * Needs counselingInfo from initData; a counseling that is not stored shows no notice.
     */
    private void refreshPassDue() {
        if (counselingInfo != null && counselingInfo.isExpire()) {
            passDueView.setVisibility(View.VISIBLE);
        } else {
            passDueView.setVisibility(View.GONE);
        }
    }

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static void start(Context context, long doctorId, long gravidaId, long counselingId) {
        Intent intent = new Intent(context, MessageUI.class);
        intent.putExtra("ArgDoctorId", doctorId);
        intent.putExtra("ArgGravidaId", gravidaId);
        intent.putExtra("ArgCounselingId", counselingId);
        context.startActivity(intent);
    }

    final void sendContent(String content, final MediaType type) {
        // Empty content only shows a toast: nothing is sent and the send button stays visible.
        if (StringUtils.isEmpty(content)) {
            showToast("内容不能为空");
        } else {
            // Only text swaps the send button for the progress bar. Photo sends leave the input
            // bar as it is.
            if (type.equals(MediaType.TEXT)) {
                progressBar.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
            }
            // the current page decides which conversation receives the content
            switch (viewPager.getCurrentItem()) {
                case 0:
                    sendMessage(content, type);
                    break;
                // Page 1 goes to the discussion, which takes no gravida id. Any other page index
                // sends nothing.
                case 1:
                    sendDiscussMessage(content, type);
                    break;
            }
        }
    }

    private void showPlusMenu() {
        // Does nothing when the grid is already visible, so repeated taps post no extra runnables.
        if (moreGrid.getVisibility() != View.VISIBLE) {
            KeyboardUtils.hideSoftInput(this);
            // The grid is shown 50 ms later from the activity handler, after the keyboard has been
            // asked to hide.
            getHandler().postDelayed(new ShowPlusMenuRunnable(this), 50);
        }

    }

    private void sendMessage(String content, final MediaType type) {
        // MessageSendCallback receives this activity and the media type.
        ApiService.create().chatReply(doctorId, gravidaId, counselingId, type, content,
                new MessageSendCallback(this, type));
    }

    private void hidePlusMenu() {
        // Acts only when the grid is not already gone. It hides the whole input area and brings it
        // back 50 ms later through ShowInputAreaRunnable.
        if (moreGrid.getVisibility() != View.GONE) {
            findViewById(R.id.area_input).setVisibility(View.GONE);
            getHandler().postDelayed(new ShowInputAreaRunnable(this), 50);
        }
    }

    private void sendDiscussMessage(String content, final MediaType type) {
        // Discussion replies pass no gravidaId and use TextSendCallback instead of
        // MessageSendCallback.
        ApiService.create().discussReply(doctorId, counselingId, type, content,
                new TextSendCallback(this, type));
    }

    /**
     * The badge checks and chat clears below each hand a task holding this activity to
     * CommonThreadPool.
     */
    private void checkServiceBadge() {
        CommonThreadPool.submit(new CheckServiceBadgeTask(this));
    }

    private void checkDiscussBadge() {
        CommonThreadPool.submit(new CheckDiscussBadgeTask(this));
    }

    final void clearServiceChat() {
        CommonThreadPool.submit(new ClearServiceChatTask(this));
    }

    final void clearDiscussChat() {
        CommonThreadPool.submit(new ClearDiscussChatTask(this));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s, and trims it. Whitespace-only text therefore counts as
        // empty: typing three spaces keeps the plus button and hides send.
        if (StringUtils.isEmpty(contentInput.getText().toString().trim())) {
            plusButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            plusButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // a touch above the input bar while it has focus closes the keyboard
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Compares against the window top of the input bar, so only touches above the whole
            // bar count, not touches on the bar.
            int[] barLocation = new int[2];
            ((View) contentInput.getParent()).getLocationInWindow(barLocation);
            if (contentInput.hasFocus() && event.getY() < barLocation[1]) {
                KeyboardUtils.hideSoftInput(this);
                hidePlusMenu();
            }
        }
        // The event always continues to normal dispatch, so the touched view still receives it.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Messages this screen handles return true; all others go to the parent.
        boolean result = true;
        switch (msg.what) {
            // The message for the checked tab clears that tab's chat. The same message refreshes
            // the service badge when the discussion tab is shown. If no tab is checked, nothing
            // runs, but the message still counts as handled.
            case 10101:
                switch (tabGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_service:
                        clearServiceChat();
                        break;
                    case R.id.rb_discuss:
                        checkServiceBadge();
                        break;
                }
                break;
            // Mirror of 10101 for the discussion side.
            case 10102:
                switch (tabGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_service:
                        checkDiscussBadge();
                        break;
                    case R.id.rb_discuss:
                        clearDiscussChat();
                        break;
                }
                break;
            default:
                result = super.handleMessage(msg);
                break;
        }
        return result;
    }

    @Override
    protected void initData() {
        // Without an intent, the ids stay 0 and counselingInfo stays null, so refreshPassDue hides
        // the notice.
        if (getIntent() != null) {
            doctorId = getIntent().getLongExtra("ArgDoctorId", 0);
            gravidaId = getIntent().getLongExtra("ArgGravidaId", 0);
            counselingId = getIntent().getLongExtra("ArgCounselingId", 0);
            counselingInfo = DatabaseManager.getInstance().queryById(counselingId, CounselingInfo.class);
        }
    }

    @Override
    protected void initView() {
        viewPager = ((ViewPager) findViewById(R.id.viewPager));
        moreGrid = (GridView) findViewById(R.id.gv_more);
        contentInput = (EditText) findViewById(R.id.et_content);
        plusButton = (Button) findViewById(R.id.btn_plus);
        sendButton = (Button) findViewById(R.id.btn_send);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        passDueView = (TextView) findViewById(R.id.tv_pass_due);
        ActionBar actionBar = getSupportActionBar();
        // The tab group and both badges live in this custom layout, so they can only be looked up
        // after setCustomView.
        actionBar.setCustomView(R.layout.actionbar_custom_message);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        tabGroup = (RadioGroup) actionBar.getCustomView().findViewById(R.id.rg_tab);
        serviceNotifyView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_notify_service);
        discussNotifyView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_notify_discuss);

        viewPager.setAdapter(new MessagePagerAdapter(this, getSupportFragmentManager()));
        // The pager and the tab group are kept in step by two listeners, each holding this
        // activity.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        moreGrid.setOnItemClickListener(this);

        // Icon resource ids are read by index and paired with the titles by position. The typed
        // array is recycled once read. Both arrays must keep the order that onItemClick expects.
        TypedArray array = getResources().obtainTypedArray(R.array.chat_plus_icon);
        List<Integer> icons = new ArrayList(3);
        for (int i = 0; i < array.length(); i++) {
            icons.add(array.getResourceId(i, 0));
        }
        array.recycle();
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.chat_plus_title));
        plusMenuAdapter = new IconListAdapter(this, titles, icons);
        moreGrid.setAdapter(plusMenuAdapter);

        plusButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        contentInput.addTextChangedListener(this);
        contentInput.setOnClickListener(this);
        // The starting state matches the service tab: its chat is cleared and only the discussion
        // badge is checked. handleMessage uses the same pair while rb_service is checked.
        checkDiscussBadge();
        clearServiceChat();
        refreshPassDue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePickListener receives the result of the camera or gallery request started from
        // onItemClick.
        ImagePickHelper.handleActivityResult(this, requestCode, resultCode, data, new ImagePickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_content:
                hidePlusMenu();
                break;
            case R.id.btn_plus:
                showPlusMenu();
                break;
            case R.id.btn_send:
                // The text is trimmed before sendContent, so whitespace-only input hits the empty
                // check.
                sendContent(contentInput.getText().toString().trim(), MediaType.TEXT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_message);
        registerMessages(messageIds);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the plus-menu arrays: camera, gallery, then a call
        // request.
        switch (position) {
            case 0:
                ImagePickHelper.takePhoto(this);
                break;
            case 1:
                ImagePickHelper.choosePhoto(this);
                break;
            case 2:
                showWaitingDialog();
                // The waiting dialog is left open for DismissDialogCallback to close.
                ApiService.create().callGravida(doctorId, gravidaId, counselingId, new DismissDialogCallback(this));
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
