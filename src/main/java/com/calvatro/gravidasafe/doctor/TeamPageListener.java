package com.calvatro.gravidasafe.doctor;

import android.support.v4.view.ViewPager;

import com.calvatro.gravidasafe.R;

/**
 * Keeps TeamSlaUI's radio tabs in step with its pager: page 0 checks rb_sla, page 1 checks
 * rb_team, and any other position is ignored. TeamTabListener maps the other way, and the scroll
 * callbacks do nothing.
 */
class TeamPageListener implements ViewPager.OnPageChangeListener {

    final TeamSlaUI teamUi;

    TeamPageListener(TeamSlaUI teamUi) {
        this.teamUi = teamUi;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            teamUi.tabGroup.check(R.id.rb_sla);
        } else if (position == 1) {
            teamUi.tabGroup.check(R.id.rb_team);
        }
    }
}
