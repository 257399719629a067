package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

/**
 * Counts the unread pushes of the patient's messages in this counseling for the service tab's badge.
 */
class CheckServiceBadgeTask implements Runnable {

    final MessageUI ui;

    CheckServiceBadgeTask(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        long count = DatabaseManager.getInstance().queryCount(new QueryBuilder(GetuiChat.class)
                .where(MessageUI.SERVICE_PUSHES, new String[]{String.valueOf(ui.counselingId)}));
        ui.runOnUiThread(new BadgeBinder(ui.serviceNotifyView, count));
    }
}
