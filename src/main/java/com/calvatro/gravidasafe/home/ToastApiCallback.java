/*
 * Shows the server's message as a toast for any reply state, using the context of the adapter
 * reached through the CallConfirmListener host.
 */
package com.calvatro.gravidasafe.home;

import com.veltenor.lykit.util.ToastUtils;
import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiState;

class ToastApiCallback extends ApiCallback {
	final CallConfirmListener host;

	ToastApiCallback(CallConfirmListener host) {
		super();
		this.host = host;
	}

	@Override
	public void success(ApiState state, String message) {
		ToastUtils.showToast(host.adapter.context, message);
	}
}
