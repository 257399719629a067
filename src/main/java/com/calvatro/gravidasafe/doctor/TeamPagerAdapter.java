package com.calvatro.gravidasafe.doctor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Supplies TeamSlaUI's pager pages: position 0 is the service-terms fragment and position 1 the
 * team list. A fragment already held on teamUi is reused; otherwise a new one is built for
 * teamUi.doctorId. Other positions return null, and a count of 2 keeps them out of reach.
 */
class TeamPagerAdapter extends FragmentPagerAdapter {

    final TeamSlaUI teamUi;

    TeamPagerAdapter(TeamSlaUI teamUi, FragmentManager fm) {
        super(fm);
        this.teamUi = teamUi;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            if (teamUi.slaFragment == null) {
                fragment = DoctorSlaFragment.newInstance(teamUi.doctorId);
            } else {
                fragment = teamUi.slaFragment;
            }
        } else if (position == 1) {
            if (teamUi.teamFragment == null) {
                fragment = TeamFragment.newInstance(teamUi.doctorId);
            } else {
                fragment = teamUi.teamFragment;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
