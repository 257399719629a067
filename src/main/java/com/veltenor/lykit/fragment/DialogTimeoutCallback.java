/*
 * Default waiting-dialog timeout action, run from the timeout message after the dialog has been
 * dismissed. It shows a poor-network toast if the network is still available and a
 * network-unavailable toast otherwise.
 */
package com.veltenor.lykit.fragment;

import com.veltenor.lykit.R;
import com.veltenor.lykit.helper.NetworkHelper;
import com.veltenor.lykit.widget.WaitingDialog;

class DialogTimeoutCallback implements WaitingDialog.TimeoutCallback{

	final BaseActivity activity;
	
	DialogTimeoutCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWaitingTimeout() {
		if(NetworkHelper.isNetworkAvailable(activity.getContext())){
			activity.showToast(R.string.common_network_poor);
		}else{
			activity.showToast(R.string.common_network_unavailable);
		}
	}
}
