/*
 * Broadcast receiver that passes each received intent, with its context, to the owning activity's
 * onReceiveBroadcast hook.
 */
package com.veltenor.lykit.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseActivityReceiver extends BroadcastReceiver{

	final BaseActivity activity;
	
	BaseActivityReceiver(BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.onReceiveBroadcast(context, intent);
	}
}
