/*
 * Subscribed by AppController to network state changes; when the state is NOT_CONNECTED it shows a
 * toast using the controller's context.
 */
package com.calvatro.gravidasafe.main;

import com.veltenor.lykit.helper.NetworkHelper;
import com.veltenor.lykit.util.ToastUtils;
import com.calvatro.gravidasafe.R;

import rx.functions.Action1;

class NetworkStateAction implements Action1<NetworkHelper.NetworkState> {
    final AppController controller;

    NetworkStateAction(AppController controller) {
        this.controller = controller;
    }

    /**
     * Only NOT_CONNECTED has a case, so every other state passes through the switch with no
     * effect.
     */
    public void onNetworkState(NetworkHelper.NetworkState state) {
        switch (state) {
            case NOT_CONNECTED:
                // Network unavailable.
                ToastUtils.showToast(controller.context, R.string.common_network_unavailable);
                break;
        }
    }

    @Override
    public void call(NetworkHelper.NetworkState state) {
        onNetworkState(state);
    }
}
