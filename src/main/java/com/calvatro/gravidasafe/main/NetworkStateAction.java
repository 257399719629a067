package com.calvatro.gravidasafe.main;

import com.calvatro.gravidasafe.R;

import rx.functions.Action1;

/**
 * Shows a network-unavailable toast on loss of connection; every other state is ignored.
 */
class NetworkStateAction implements Action1 {
    final AppController controller;

    NetworkStateAction(AppController controller) {
        this.controller = controller;
    }

    public void onNetworkState(com.veltenor.lykit.b.d.a_2 state) {
        switch (state) {
            case NOT_CONNECTED:
                // Network unavailable.
                com.veltenor.lykit.g.n.a(controller.context, R.string.common_network_unavailable);
                break;
        }
    }

    @Override
    public void call(Object o) {
        onNetworkState((com.veltenor.lykit.b.d.a_2)o);
    }
}
