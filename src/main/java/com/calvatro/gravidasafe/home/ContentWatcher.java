package com.calvatro.gravidasafe.home;

import android.text.Editable;
import android.text.TextWatcher;

import com.calvatro.gravidasafe.R;

/**
 * Keeps NoteUI's character count in step with the note.
 */
class ContentWatcher implements TextWatcher {
    final NoteUI ui;

    ContentWatcher(NoteUI ui) {
        this.ui = ui;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ui.charCountView.setText(ui.getString(R.string.setting_text_char_hint, s.length()));
    }
}
