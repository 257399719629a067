/*
 * Supplies the two fragments of the patient screen's pager, both built for ui.gravidaId, and hands
 * the state page back to the GravidaUI it shares.
 */
package com.calvatro.gravidasafe.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per radio of rg_tab: 0 the patient's state, 1 her self-tests.
 */
class GravidaPagerAdapter extends FragmentPagerAdapter {

    final GravidaUI ui;

    GravidaPagerAdapter(GravidaUI ui, FragmentManager fm) {
        super(fm);
        this.ui = ui;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Each time the pager creates page 0, ui.gravidaState is overwritten, so it always
            // points at the newest state fragment.
            ui.gravidaState = GravidaStateFragment.newInstance(ui.gravidaId);
            return ui.gravidaState;
        }
        return SelfTestFragment.newInstance(ui.gravidaId);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
