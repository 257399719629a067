package com.calvatro.gravidasafe.home;

import android.view.View;

import com.calvatro.gravidasafe.common.enums.MediaType;
import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * Result of a chat message sent to the patient. A TEXT send gets its send button back on every
 * outcome; on success the input is cleared (which swaps in the plus button) and the chat reloads.
 */
class MessageSendCallback extends ApiCallback {

    final MessageUI ui;
    final MediaType type;

    MessageSendCallback(MessageUI ui, MediaType type) {
        super();
        this.ui = ui;
        this.type = type;
    }

    @Override
    public void success(ApiState state, String message) {
        showSendButton();
        if (state == ApiState.SUCCESS) {
            if (type == MediaType.TEXT) {
                ui.contentInput.setText("");
            }
            reload();
        } else {
            ui.showToast(message);
        }
    }

    @Override
    public void failure(String message) {
        super.failure(message);
        showSendButton();
    }

    void showSendButton() {
        if (type == MediaType.TEXT) {
            ui.progressBar.setVisibility(View.GONE);
            ui.sendButton.setVisibility(View.VISIBLE);
        }
    }

    void reload() {
        ui.chatFragment.reloadChat();
    }
}
