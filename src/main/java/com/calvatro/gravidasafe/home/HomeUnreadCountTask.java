package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.QueryBuilder;

/**
 * Counts the stored, still unread patient messages (a push sent by the gravida herself) off the
 * main thread and shows the count on HomeUI's badge.
 */
class HomeUnreadCountTask implements Runnable {
    final HomeUI ui;

    HomeUnreadCountTask(HomeUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        long count = DatabaseManager.getInstance().queryCount(
                new QueryBuilder(GetuiChat.class).where("senderId = gravidaId", null));
        ui.runOnUiThread(new BadgeBinder(ui.notifyView, count));
    }
}
