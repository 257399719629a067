package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.enums.MediaType;
import com.calvatro.gravidasafe.common.network.ApiCallback2;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * Sends an uploaded chat image's URL as an IMAGE message on the current page.
 */
class ImageUploadCallback extends ApiCallback2<String> {

    final MessageUI ui;

    ImageUploadCallback(MessageUI ui) {
        super();
        this.ui = ui;
    }

    @Override
    public void success(ApiState state, String message, String url) {
        ui.dismissWaitingDialog();
        if (state == ApiState.SUCCESS) {
            ui.sendContent(url, MediaType.IMAGE);
        } else {
            ui.showToast(message);
        }
    }
}
