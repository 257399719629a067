package com.calvatro.gravidasafe.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * NoteUI's editor: Send or Done saves the note; every editor action is consumed.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final NoteUI ui;

    EditorActionListener(NoteUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            ui.submitNote();
        }
        return true;
    }
}
