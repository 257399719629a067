/*
 * Wraps the caller's callback for a note save. Only on a SUCCESS state does it update the stored
 * counseling, and then it forwards the reply unchanged.
 */
package com.calvatro.gravidasafe.main;

import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * A note the server saved is written over the stored counseling's content; the caller gets the
 * server's reply either way.
 */
class NoteSaveCallback extends ApiCallback {
    final long counselingId;
    final String content;
    final ApiCallback callback;

    NoteSaveCallback(long counselingId, String content, ApiCallback callback) {
        this.counselingId = counselingId;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void success(ApiState state, String msg) {
        if (state == ApiState.SUCCESS) {
            // The stored counseling is read, changed and written back, so the local copy matches
            // what the server accepted.
            CounselingInfo info = DatabaseManager.getInstance().queryById(counselingId, CounselingInfo.class);
            info.setContent(content);
            DatabaseManager.getInstance().update(info);
        }
        callback.success(state, msg);
    }

    @Override
    public void failure(String msg) {
        // A transport failure goes straight to the caller and leaves the database untouched.
        callback.failure(msg);
    }
}
