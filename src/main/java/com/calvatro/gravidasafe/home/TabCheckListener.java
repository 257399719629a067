package com.calvatro.gravidasafe.home;

import android.widget.RadioGroup;

import com.calvatro.gravidasafe.R;

/**
 * Turns the pager to the checked tab and clears that tab's unread pushes.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MessageUI ui;

    TabCheckListener(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_service) {
            ui.viewPager.setCurrentItem(0, true);
            ui.clearServiceChat();
        } else if (checkedId == R.id.rb_discuss) {
            ui.viewPager.setCurrentItem(1, true);
            ui.clearDiscussChat();
        }
    }
}
