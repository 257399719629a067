/*
 * Reads the chat rows for the fragment's counselingId and sorts them with its own compare. It
 * posts them to ShowChatTask through runOnUiThread, and when fetch is set it passes the newest
 * createDate to chatList with a ChatListCallback.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.ChatInfo;
import com.calvatro.gravidasafe.main.ApiService;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows the stored rows of the counseling, oldest first; with fetch set, then asks the server for
 * the rows after the newest one.
 */
class LoadChatTask implements Runnable, Comparator<ChatInfo> {
    final ChatFragment fragment;
    final boolean fetch;

    LoadChatTask(ChatFragment fragment, boolean fetch) {
        this.fragment = fragment;
        this.fetch = fetch;
    }

    @Override
    public void run() {
        // The counselingId is bound as a query argument rather than joined into the where text.
        ArrayList<ChatInfo> list = DatabaseManager.getInstance().query(new QueryBuilder(ChatInfo.class)
                .where("counselingId = ?", new String[]{String.valueOf(fragment.counselingId)}));
        // The task is its own comparator and sorts by ascending createDate, so the last element is
        // the newest.
        Collections.sort(list, this);
        fragment.runOnUiThread(new ShowChatTask(fragment, list));
        if (fetch) {
            // For example, rows dated d1, d2, d3 give latestDate d3, while an empty list passes
            // null to chatList.
            String latestDate = list.isEmpty() ? null : list.get(list.size() - 1).getCreateDate();
            ApiService.create().chatList(fragment.doctorId, fragment.gravidaId, fragment.counselingId, latestDate,
                    null, new ChatListCallback(fragment));
        }
    }

    @Override
    public int compare(ChatInfo a, ChatInfo b) {
        return a.getCreateDate().compareTo(b.getCreateDate());
    }
}
