package com.veltenor.lykit.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Observable;
import rx.subjects.PublishSubject;

public class NetworkHelper {

	public enum NetworkState {
		NOT_CONNECTED, CONNECTED_WIFI, CONNECTED_MOBILE, CONNECTED_OTHER
	}

	private static final PublishSubject<NetworkState> stateSubject = PublishSubject.create();
	private static BroadcastReceiver stateReceiver;

	public static boolean isNetworkAvailable(Context context) {
		return getNetworkState(context) != NetworkState.NOT_CONNECTED;
	}

	static NetworkState getNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetworkState.NOT_CONNECTED;
		}
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return NetworkState.CONNECTED_WIFI;
		case ConnectivityManager.TYPE_MOBILE:
			return NetworkState.CONNECTED_MOBILE;
		default:
			return NetworkState.CONNECTED_OTHER;
		}
	}

	/**
	 * Hot: subscribers get the state changes that follow their subscription, on the main thread.
	 * Nothing is emitted until a connectivity receiver has been registered through BroadcastHelper.
	 */
	public static Observable<NetworkState> observeNetworkState() {
		return stateSubject.distinctUntilChanged();
	}

	/**
	 * Registers, once, the application-wide receiver that feeds observeNetworkState. Its
	 * broadcasts arrive on the main thread.
	 */
	static synchronized void listen(Context context) {
		if (stateReceiver == null) {
			stateReceiver = new NetworkStateReceiver();
			context.getApplicationContext().registerReceiver(stateReceiver,
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	static void publish(Context context) {
		stateSubject.onNext(getNetworkState(context));
	}
}
