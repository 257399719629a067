package com.calvatro.gravidasafe.doctor;

import com.calvatro.gravidasafe.common.model.SlaInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback2;
import com.calvatro.gravidasafe.common.network.ApiState;

/**
 * Receives the findSla reply for a DoctorSlaFragment. On success it replaces the adapter's rows
 * with buildSlaItems output and redraws. Otherwise it toasts the error text. Either way it closes
 * the waiting dialog for an automatic refresh.
 */
class SlaCallback extends ApiCallback2<SlaInfo> {

    final DoctorSlaFragment fragment;

    SlaCallback(DoctorSlaFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSlaResult(ApiState apiState, String errorMsg, SlaInfo sla) {
        if (apiState == ApiState.SUCCESS) {
            fragment.adapter.setItems(DoctorSlaFragment.buildSlaItems(fragment.getActivity(), sla));
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.showToast(errorMsg);
        }
        if (fragment.getPtrFrame().isAutoRefresh()) {
            fragment.dismissWaitingDialog();
        }
        // Runs on both branches so the pull header resets after a failure as well as after a
        // success.
        fragment.getPtrFrame().refreshComplete();
    }

    @Override
    public void success(ApiState apiState, String errorMsg, SlaInfo sla) {
        // A null sla is turned into an empty list by buildSlaItems.
        this.handleSlaResult(apiState, errorMsg, sla);
    }
}
