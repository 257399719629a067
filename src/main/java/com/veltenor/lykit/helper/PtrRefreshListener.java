/*
 * Pull-to-refresh handler for the builder's frame: it decides whether a pull may start and, when a
 * refresh begins, calls the callbacks' onRefresh.
 */
package com.veltenor.lykit.helper;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshListener implements PtrHandler{

	final PullRefreshHelper.Builder owner;

	PtrRefreshListener(PullRefreshHelper.Builder owner) {
		this.owner = owner;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// When refresh is disabled, a pull is always refused. Otherwise the test uses the
		// builder's content view instead of the content passed in, and without callbacks it falls
		// back to the library's default test.
		if(owner.refreshEnabled){
			if(owner.callbacks != null){
				return owner.callbacks.checkCanDoRefresh(frame, owner.contentView, header);
			}else{
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.contentView, header);
			}
		}else{
			return false;
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if(owner.callbacks != null){
			owner.callbacks.onRefresh(frame);
		}
	}
}
