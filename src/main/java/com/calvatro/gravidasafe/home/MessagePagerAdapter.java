package com.calvatro.gravidasafe.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Page 0 is the chat with the patient and page 1 the doctors' discussion; each fragment is kept
 * in MessageUI for the callbacks that reload it.
 */
class MessagePagerAdapter extends FragmentPagerAdapter {

    final MessageUI ui;

    MessagePagerAdapter(MessageUI ui, FragmentManager fm) {
        super(fm);
        this.ui = ui;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            ui.chatFragment = ChatFragment.newInstance(ui.doctorId, ui.gravidaId, ui.counselingId);
            return ui.chatFragment;
        }
        ui.discussFragment = CounselingDiscussFragment.newInstance(ui.doctorId, ui.counselingId);
        return ui.discussFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
