package com.veltenor.lykit.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Feeds NetworkHelper's state stream on every connectivity broadcast.
 */
class NetworkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkHelper.publish(context);
	}
}
