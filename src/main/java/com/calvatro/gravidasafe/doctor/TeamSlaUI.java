/*
 * Hosts a ViewPager together with a RadioGroup of tabs placed in a custom action bar view; the
 * pager adapter, the page listener and the tab listener each receive this activity. The doctor id
 * comes from the ArgDoctorId extra and defaults to 0.
 */
package com.calvatro.gravidasafe.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.RadioGroup;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.ui.GSActivity;

public class TeamSlaUI extends GSActivity {

    public static void open(Context context, long doctorId) {
        Intent intent = new Intent(context, TeamSlaUI.class);
        intent.putExtra("ArgDoctorId", doctorId);
        context.startActivity(intent);
    }

    TeamFragment teamFragment;
    DoctorSlaFragment slaFragment;
    ViewPager viewPager;
    RadioGroup tabGroup;

    long doctorId;

    @Override
    protected void initData() {
        // With no intent, or no extra, doctorId stays 0.
        if (getIntent() != null) {
            doctorId = getIntent().getLongExtra("ArgDoctorId", 0);
        }
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ActionBar actionBar = getSupportActionBar();
        // The custom layout supplies the tabs, and the default title is switched off so it is not
        // drawn beside them.
        actionBar.setCustomView(R.layout.actionbar_custom_team_sla);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // rg_tab is looked up in the view returned by actionBar.getCustomView(), not in the activity layout.
        tabGroup = (RadioGroup) actionBar.getCustomView().findViewById(R.id.rg_tab);

        // The listeners are attached only after tabGroup has been found in the custom view, since
        // the tab listener is set on it.
        viewPager.setAdapter(new TeamPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TeamPageListener(this));
        tabGroup.setOnCheckedChangeListener(new TeamTabListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_team_sla);
    }

}
