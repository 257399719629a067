package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

/**
 * Counts the unread pushes of the doctors' posts in this counseling for the discussion tab's badge.
 */
class CheckDiscussBadgeTask implements Runnable {

    final MessageUI ui;

    CheckDiscussBadgeTask(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        long count = DatabaseManager.getInstance().queryCount(new QueryBuilder(GetuiChat.class)
                .where(MessageUI.DISCUSS_PUSHES, new String[]{String.valueOf(ui.counselingId)}));
        ui.runOnUiThread(new BadgeBinder(ui.discussNotifyView, count));
    }
}
