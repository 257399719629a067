package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.enums.MediaType;
import com.veltenor.lykit.core.MessageCenter;

/**
 * Result of a post to the doctors' discussion: as MessageSendCallback, but the reload is message
 * 10104, on which the discussion page fetches the new posts.
 */
class TextSendCallback extends MessageSendCallback {

    TextSendCallback(MessageUI ui, MediaType type) {
        super(ui, type);
    }

    @Override
    void reload() {
        MessageCenter.send(10104);
    }
}
