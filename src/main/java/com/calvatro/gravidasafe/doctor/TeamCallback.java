/*
 * Delivers the doctorList reply to a TeamFragment. On success the returned list replaces the
 * adapter's items and the list redraws; otherwise the error text is toasted. Either way the pull
 * frame is told the refresh finished.
 */
package com.calvatro.gravidasafe.doctor;

import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiState;

import java.util.List;

class TeamCallback extends ApiCallback3<DoctorInfo> {

    final TeamFragment fragment;

    TeamCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(ApiState apiState, String errorMsg, List<DoctorInfo> datas) {
        if (apiState == ApiState.SUCCESS) {
            fragment.adapter.setItems(datas);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.showToast(errorMsg);
        }
        fragment.getPtrFrame().refreshComplete();
    }

}
