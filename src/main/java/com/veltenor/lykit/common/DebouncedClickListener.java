/*
 * Click listener that drops clicks arriving too soon after the last accepted click and forwards
 * the rest to onDebouncedClick.
 */
package com.veltenor.lykit.common;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener{

	private int minIntervalMillis;
	private long lastClickTime = 0;
	
	public DebouncedClickListener() {
		this(2000);
	}
	
	public DebouncedClickListener(int minIntervalMillis) {
		this.minIntervalMillis = minIntervalMillis;
	}

	public abstract void onDebouncedClick(View v);

	@Override
	public final void onClick(View v) {
		long now = System.currentTimeMillis();
		// Strictly greater: with 2000 ms, a click 2000 ms after the last accepted one is dropped
		// and one at 2001 ms passes; dropped clicks do not restart the interval.
		if(now-lastClickTime > minIntervalMillis){
			lastClickTime = now;
			onDebouncedClick(v);
		}
	}
}
