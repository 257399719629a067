package com.calvatro.gravidasafe.login;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the start button only while the intro pager is on its last page, by comparing the selected
 * position with the adapter's count minus one; scroll callbacks are ignored.
 */
class IntroPageListener implements ViewPager.OnPageChangeListener {

    final IntroUI intro;

    IntroPageListener(IntroUI intro) {
        this.intro = intro;
    }

    @Override
    public void onPageSelected(int position) {
        // For example, with a count of 4, positions 0 to 2 hide the button and only position 3
        // shows it.
        if (position == intro.pager.getAdapter().getCount() - 1) {
            intro.startButton.setVisibility(View.VISIBLE);
        } else {
            intro.startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        //nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //nothing
    }
}
