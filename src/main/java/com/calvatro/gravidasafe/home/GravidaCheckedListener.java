package com.calvatro.gravidasafe.home;

import android.widget.RadioGroup;

import com.calvatro.gravidasafe.R;

class GravidaCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final GravidaUI ui;

    GravidaCheckedListener(GravidaUI ui) {
        this.ui = ui;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_state) {
            ui.pager.setCurrentItem(0, true);
        } else if (checkedId == R.id.rb_self_test) {
            ui.pager.setCurrentItem(1, true);
        }
    }
}
