package com.calvatro.gravidasafe.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * FeedbackUI's editor: Send or Done sends the feedback; every editor action is consumed.
 */
class FeedbackEditorActionListener implements TextView.OnEditorActionListener {
    final FeedbackUI ui;

    FeedbackEditorActionListener(FeedbackUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            ui.submitFeedback();
        }
        return true;
    }
}
