/*
 * Puts a chat list into the fragment's adapter, redraws it, and scrolls to the last row.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.ChatInfo;

import java.util.List;

class ShowChatTask implements Runnable {
    final ChatFragment fragment;
    final List<ChatInfo> chatList;

    ShowChatTask(ChatFragment fragment, List<ChatInfo> chatList) {
        this.fragment = fragment;
        this.chatList = chatList;
    }

    @Override
    public void run() {
        fragment.chatAdapter.setItems(chatList);
        fragment.chatAdapter.notifyDataSetChanged();
        // The last index shows the newest row, because LoadChatTask sorts oldest first.
        fragment.getListView().setSelection(chatList.size() - 1);
    }
}
