package com.calvatro.gravidasafe.home;

import android.os.Bundle;

import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.common.ui.GSListFragment;
import com.veltenor.lykit.fragment.BaseListAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The chat of one counseling with the patient: the stored rows at once, then the newer ones from
 * the server, on start, on a pull and on every reload.
 */
public class ChatFragment extends GSListFragment {

    long doctorId, gravidaId, counselingId;

    ChatListAdapter chatAdapter;

    public static ChatFragment newInstance(long doctorId, long gravidaId, long counselingId) {
        ChatFragment instance = new ChatFragment();
        Bundle args = new Bundle();
        args.putLong("ArgDoctorId", doctorId);
        args.putLong("ArgGravidaId", gravidaId);
        args.putLong("ArgCounselingId", counselingId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected BaseListAdapter getAdapter() {
        if (chatAdapter == null) {
            chatAdapter = new ChatListAdapter(getActivity(), null);
        }
        return chatAdapter;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        reloadChat();
    }

    /**
     * Safe from any thread.
     */
    final void reloadChat() {
        CommonThreadPool.submit(new LoadChatTask(this, true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            doctorId = getArguments().getLong("ArgDoctorId");
            gravidaId = getArguments().getLong("ArgGravidaId");
            counselingId = getArguments().getLong("ArgCounselingId");
        }
    }
}
