package com.calvatro.gravidasafe.doctor;

import com.calvatro.gravidasafe.common.model.AccountDetailInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiState;

import java.util.List;

class PurseRecordCallback extends ApiCallback3<AccountDetailInfo> {

    final PurseRefreshHandler parent;

    PurseRecordCallback(PurseRefreshHandler parent) {
        this.parent = parent;
    }

    /**
     * Dialog dismissal and frame refreshComplete() run on success and failure alike; on failure the old list
     * stays and errMsg is shown.
     */
    @Override
    public void success(ApiState state, String errMsg, List<AccountDetailInfo> accountDetailInfos) {
        if(state == ApiState.SUCCESS){
            parent.activity.adapter.setItems(accountDetailInfos);
            parent.activity.adapter.notifyDataSetChanged();
        }else{
            parent.activity.showToast(errMsg);
        }
        if (parent.activity.refreshFrame.isAutoRefresh()) {
            parent.activity.dismissWaitingDialog();
        }
        parent.activity.refreshFrame.refreshComplete();
    }
}
