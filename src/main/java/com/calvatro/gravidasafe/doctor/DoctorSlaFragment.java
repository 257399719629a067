/*
 * Pull-to-refresh list fragment that shows one doctor's service terms as rows of text. newInstance
 * stores the doctor id in the arguments, and onCreate reads it back. onRefresh calls
 * ApiService.findSla with a SlaCallback. That callback fills the lazily built SlaAdapter with
 * buildSlaItems output and ends the refresh. A waiting dialog is shown only for automatic
 * refreshes, and the callback repeats the same check before closing it.
 */
package com.calvatro.gravidasafe.doctor;

import android.content.Context;
import android.os.Bundle;

import com.veltenor.lykit.fragment.BaseListAdapter;
import com.calvatro.gravidasafe.common.helper.MoneyHelper;
import com.calvatro.gravidasafe.common.model.SlaInfo;
import com.calvatro.gravidasafe.common.ui.GSListFragment;
import com.calvatro.gravidasafe.main.ApiService;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.LinkedList;
import java.util.List;

public class DoctorSlaFragment extends GSListFragment {

    private long doctorId;

    SlaAdapter adapter;

    public static DoctorSlaFragment newInstance(long doctorId) {
        DoctorSlaFragment fragment = new DoctorSlaFragment();
        Bundle args = new Bundle();
        args.putLong("ArgDoctorId", doctorId);
        fragment.setArguments(args);
        return fragment;
    }

    public static List<String> buildSlaItems(Context context, SlaInfo sla) {
        // push inserts at the head, so the list comes out in reverse call order: description,
        // office hour, response time, duration with its suffix, online time, money. A null context
        // or sla yields an empty list rather than null.
        LinkedList<String> items = new LinkedList<String>();
        if (context != null && sla != null) {
            items.push(MoneyHelper.parseMoney(context, sla.getMoney()));
            items.push(sla.getOnlineTime());
            items.push(sla.getDuration() + "天");
            items.push(sla.getResponseTime());
            items.push(sla.getOfficeHour());
            items.push(sla.getDescription());
        }
        return items;
    }

    protected SlaAdapter getSlaAdapter() {
        // Built once with no data on first request. SlaCallback writes through the adapter field
        // directly, so this getter must have run before a result arrives.
        if (adapter == null) {
            adapter = new SlaAdapter(getActivity(), null);
        }
        return adapter;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // SlaCallback runs the same frame.isAutoRefresh() test before it dismisses the dialog.
        if (frame.isAutoRefresh()) {
            showWaitingDialog();
        }
        ApiService.create().findSla(doctorId, new SlaCallback(this));
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return getSlaAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // doctorId stays 0 when the fragment was created without arguments.
            doctorId = getArguments().getLong("ArgDoctorId");
        }
    }
}
