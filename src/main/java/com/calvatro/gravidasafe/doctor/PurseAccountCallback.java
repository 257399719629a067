/*
 * Fills the purse screen's balance header from an AccountInfo response. On SUCCESS it writes the
 * accounted, not-accounted and withdrawn amounts and sets the circular progress; for any other
 * state it shows errMsg as a toast. It reaches the views through the PurseRefreshHandler that
 * created it.
 */
package com.calvatro.gravidasafe.doctor;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.helper.MoneyHelper;
import com.calvatro.gravidasafe.common.model.AccountInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback2;
import com.calvatro.gravidasafe.common.network.ApiState;

class PurseAccountCallback extends ApiCallback2<AccountInfo> {

    final PurseRefreshHandler parent;

    PurseAccountCallback(PurseRefreshHandler parent) {
        this.parent = parent;
    }

    public void handleAccountInfo(ApiState state, String errMsg, AccountInfo money) {
        if(state == ApiState.SUCCESS){
            // The first label is the currency symbol followed by the amount; the other two are a
            // string resource, a colon, then the amount, each formatted by MoneyHelper.parseMoney.
            parent.activity.moneyView.setText(parent.activity.getString(R.string.common_rmb_symbol) +
                    MoneyHelper.parseMoney(parent.activity.getContext(), money.getAccountedMoney()));
            parent.activity.inAccountView.setText(parent.activity.getString(R.string.doctor_purse_not_account) +
                    ":" + MoneyHelper.parseMoney(parent.activity.getContext(), money.getNotAccountedMoney()));
            parent.activity.withdrawView.setText(parent.activity.getString(R.string.doctor_purse_withdraw) +
                    ":" + MoneyHelper.parseMoney(parent.activity.getContext(), money.getWithdrawed()));
            // Example: 300 accounted and 100 not yet accounted give a max of 400 and a progress of
            // 300.
            parent.activity.progressBar.setMaxProgress(money.getAccountedMoney() + money.getNotAccountedMoney());
            parent.activity.progressBar.setProgress(money.getAccountedMoney());
        }else{
            parent.activity.showToast(errMsg);
        }
    }

    @Override
    public void success(ApiState state, String errMsg, AccountInfo result) {
        handleAccountInfo(state, errMsg, result);
    }

}
