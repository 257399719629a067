/*
 * Pull-to-refresh list fragment of the doctors in a team, keyed by a doctor id passed through the
 * fragment arguments. onRefresh calls ApiService.doctorList with a TeamCallback, which writes into
 * the lazily created TeamAdapter. Unlike DoctorSlaFragment, it shows no waiting dialog.
 */
package com.calvatro.gravidasafe.doctor;

import android.os.Bundle;

import com.veltenor.lykit.fragment.BaseListAdapter;
import com.calvatro.gravidasafe.common.ui.GSListFragment;
import com.calvatro.gravidasafe.main.ApiService;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TeamFragment extends GSListFragment {

    private long doctorId;

    TeamAdapter adapter;

    public static TeamFragment newInstance(long doctorId) {
        TeamFragment fragment = new TeamFragment();
        Bundle args = new Bundle();
        args.putLong("ArgDoctorId", doctorId);
        fragment.setArguments(args);
        return fragment;
    }

    protected TeamAdapter getTeamAdapter() {
        // Created on first request with no data; TeamCallback uses the adapter field directly, so
        // this must run before a reply arrives.
        if (adapter == null) {
            adapter = new TeamAdapter(getActivity(), null);
        }
        return adapter;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        ApiService.create().doctorList(doctorId, new TeamCallback(this));
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return getTeamAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // doctorId stays 0 when no arguments were set.
            doctorId = getArguments().getLong("ArgDoctorId");
        }
    }
}
