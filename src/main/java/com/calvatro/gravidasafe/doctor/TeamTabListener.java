package com.calvatro.gravidasafe.doctor;

import android.widget.RadioGroup;

import com.calvatro.gravidasafe.R;

/**
 * Turns a checked tab into a pager page with smooth scrolling: rb_sla goes to page 0 and rb_team
 * to page 1. It is the reverse of TeamPageListener, so a swipe that checks a tab moves the pager
 * to the page it already shows.
 */
class TeamTabListener implements RadioGroup.OnCheckedChangeListener {

    final TeamSlaUI teamUi;

    TeamTabListener(TeamSlaUI teamUi) {
        this.teamUi = teamUi;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_sla) {
            teamUi.viewPager.setCurrentItem(0, true);
        } else if (checkedId == R.id.rb_team) {
            teamUi.viewPager.setCurrentItem(1, true);
        }
    }
}
