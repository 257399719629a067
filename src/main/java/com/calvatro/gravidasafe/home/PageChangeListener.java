/*
 * Keeps the message screen's tab radios in step with its pager when a page is selected. Checking a
 * radio fires TabCheckListener, which moves to the same page and clears that tab's unread pushes.
 */
package com.calvatro.gravidasafe.home;

import android.support.v4.view.ViewPager;

import com.calvatro.gravidasafe.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MessageUI ui;

    PageChangeListener(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Page 0 checks rb_service and page 1 checks rb_discuss, as TabCheckListener expects.
        if (position == 0) {
            ui.tabGroup.check(R.id.rb_service);
        } else if (position == 1) {
            ui.tabGroup.check(R.id.rb_discuss);
        }
    }
}
