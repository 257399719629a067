package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.ChatInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiState;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;

import java.util.List;

/**
 * The fetched rows are stored before this runs; the chat is shown again from the database.
 */
class ChatListCallback extends ApiCallback3<ChatInfo> {
    final ChatFragment fragment;

    ChatListCallback(ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void success(ApiState state, String message, List<ChatInfo> result) {
        if (state != ApiState.SUCCESS) {
            fragment.showToast(message);
        }
        CommonThreadPool.submit(new LoadChatTask(fragment, false));
        fragment.getPtrFrame().refreshComplete();
    }

    @Override
    public void failure(String message) {
        super.failure(message);
        fragment.getPtrFrame().refreshComplete();
    }
}
