package com.calvatro.gravidasafe.main;

import com.veltenor.lykit.core.MessageCenter;
import com.calvatro.gravidasafe.common.model.GetuiChat;

/**
 * Stores a pushed chat, then tells the open screens (10201, the chat as obj).
 */
class ChatMessageTask implements Runnable {
    final MessageReceiver receiver;
    final GetuiChat chat;

    ChatMessageTask(MessageReceiver receiver, GetuiChat chat) {
        this.receiver = receiver;
        this.chat = chat;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance().save(chat);
        MessageCenter.send(10201, chat);
    }
}
