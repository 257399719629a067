/*
 * Registers a caller's receiver for time-tick, screen-on or connectivity broadcasts on the given
 * context. The caller keeps the receiver and must unregister it on the same context.
 */
package com.veltenor.lykit.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class BroadcastHelper {

	public static void registerTimeTickReceiver(Context context, BroadcastReceiver receiver){
		// ACTION_TIME_TICK and ACTION_SCREEN_ON reach only receivers registered at runtime like
		// this, never receivers declared in the manifest.
		context.registerReceiver(receiver,
				new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	public static void registerScreenOnReceiver(Context context, BroadcastReceiver receiver){
		context.registerReceiver(receiver,
				new IntentFilter(Intent.ACTION_SCREEN_ON));
	}
	
	/**
	 * The first call also starts NetworkHelper's connectivity stream.
	 */
	public static void registerConnectivityReceiver(Context context, BroadcastReceiver receiver){
		context.registerReceiver(receiver,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		NetworkHelper.listen(context);
	}
}
