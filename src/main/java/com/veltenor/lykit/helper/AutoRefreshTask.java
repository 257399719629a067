package com.veltenor.lykit.helper;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Posted by PullRefreshHelper.Builder, so the first refresh starts once the frame is attached.
 */
class AutoRefreshTask implements Runnable {

	final PtrFrameLayout ptrFrame;

	AutoRefreshTask(PtrFrameLayout ptrFrame) {
		this.ptrFrame = ptrFrame;
	}

	@Override
	public void run() {
		ptrFrame.autoRefresh();
	}
}
