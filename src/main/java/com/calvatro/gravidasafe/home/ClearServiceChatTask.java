package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.veltenor.lykit.core.MessageCenter;
import com.litesuits.orm.db.assit.WhereBuilder;

/**
 * The patient's messages are being read: drops their stored pushes, has the open screens recount
 * their badges, hides the service badge and fetches the chat (not yet there while the pager has
 * not made its pages).
 */
class ClearServiceChatTask implements Runnable {

    final MessageUI ui;

    ClearServiceChatTask(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance().delete(GetuiChat.class, new WhereBuilder(GetuiChat.class)
                .where(MessageUI.SERVICE_PUSHES, new String[]{String.valueOf(ui.counselingId)}));
        // No chat with it: the open screens only recount their badges.
        MessageCenter.send(10201);
        ui.runOnUiThread(new BadgeBinder(ui.serviceNotifyView, 0));
        if (ui.chatFragment != null) {
            ui.chatFragment.reloadChat();
        }
    }
}
