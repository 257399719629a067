/*
 * Lists the counselings between one doctor and one gravida, and opens MessageUI for the tapped
 * one. Pull-to-refresh calls ApiService.counselingList for the pair, and CounselingListCallback
 * handles the reply. Handler message 10201 carrying a GetuiChat submits CounselingExistenceCheck
 * to CommonThreadPool, then redraws the list.
 */
package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.veltenor.lykit.fragment.BaseListAdapter;
import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.common.ui.GSListActivity;
import com.calvatro.gravidasafe.main.ApiService;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class QuestionUI extends GSListActivity {

    private static final int[] messageIds = new int[]{10201};

    /**
     * Read from the intent in initData; 0 when an extra is missing.
     */
    private long doctorId, gravidaId;

    CounselingListAdapter chatAdapter;

    public static void start(Context context, long doctorId, long gravidaId) {
        Intent intent = new Intent(context, QuestionUI.class);
        intent.putExtra("ArgDoctorId", doctorId);
        intent.putExtra("ArgGravidaId", gravidaId);
        context.startActivity(intent);
    }

    /**
     * Any payload that is not a GetuiChat is ignored here.
     */
    private void onChatReceived(final Object data) {
        if (data instanceof GetuiChat) {
            GetuiChat remoteChat = (GetuiChat) data;
            if (remoteChat != null) {
                CommonThreadPool.submit(new CounselingExistenceCheck(this, remoteChat));
            }
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 10201:
                onChatReceived(msg.obj);
                // The list is redrawn for every 10201 message, whatever its payload.
                chatAdapter.notifyDataSetChanged();
                break;
            default:
                result = super.handleMessage(msg);
                break;
        }
        return result;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            doctorId = getIntent().getLongExtra("ArgDoctorId", 0);
            gravidaId = getIntent().getLongExtra("ArgGravidaId", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(messageIds);
    }

    protected CounselingListAdapter getChatAdapter() {
        // Created on first use with no data, so getAdapter and later callers share one instance.
        if (chatAdapter == null) {
            chatAdapter = new CounselingListAdapter(this, null);
        }
        return chatAdapter;
    }

    @Override
    public void onRefresh(PtrFrameLayout content) {
        // The waiting dialog appears only for an automatic refresh, not for a user pull.
        if (content.isAutoRefresh()) {
            showWaitingDialog();
        }
        ApiService.create().counselingList(doctorId, gravidaId, new CounselingListCallback(this));
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return getChatAdapter();
    }

    @Override
    public void onItemClick(int which, int position) {
        // The tapped item's id becomes the counseling id for the chat screen.
        MessageUI.start(getContext(), doctorId, gravidaId, chatAdapter.getItem(position).getId());
    }
}
