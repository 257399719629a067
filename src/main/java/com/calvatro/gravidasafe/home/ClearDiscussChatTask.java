package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.litesuits.orm.db.assit.WhereBuilder;

/**
 * The discussion is being read: drops the doctors' stored pushes and hides the discussion badge.
 */
class ClearDiscussChatTask implements Runnable {

    final MessageUI ui;

    ClearDiscussChatTask(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance().delete(GetuiChat.class, new WhereBuilder(GetuiChat.class)
                .where(MessageUI.DISCUSS_PUSHES, new String[]{String.valueOf(ui.counselingId)}));
        ui.runOnUiThread(new BadgeBinder(ui.discussNotifyView, 0));
    }
}
