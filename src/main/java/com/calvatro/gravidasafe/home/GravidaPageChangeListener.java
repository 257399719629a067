/*
 * Keeps the patient screen's tab radios in step with its pager. Selecting page 0 checks rb_state
 * and page 1 checks rb_self_test, and scroll callbacks do nothing.
 */
package com.calvatro.gravidasafe.home;

import android.support.v4.view.ViewPager;

import com.calvatro.gravidasafe.R;

class GravidaPageChangeListener implements ViewPager.OnPageChangeListener {

    final GravidaUI ui;

    GravidaPageChangeListener(GravidaUI ui) {
        this.ui = ui;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Any other position leaves the checked radio unchanged.
        if (position == 0) {
            ui.tabGroup.check(R.id.rb_state);
        } else if (position == 1) {
            ui.tabGroup.check(R.id.rb_self_test);
        }
    }
}
