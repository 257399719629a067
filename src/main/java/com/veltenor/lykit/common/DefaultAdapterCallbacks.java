/*
 * Base adapter callbacks with no-op event handlers and long-click handlers that report the event
 * as not consumed. The refresh check delegates to the library's default pull-down test, and
 * subclasses must still supply onRefresh.
 */
package com.veltenor.lykit.common;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class DefaultAdapterCallbacks implements AdapterCallbacks{

	@Override
	public void onItemClick(int section, int position) {}

	@Override
	public boolean onItemLongClick(int section, int position) { return false; }

	@Override
	public void onItemSelected(int section, int position) {}

	@Override
	public void onSectionClick(int section) {}

	@Override
	public boolean onSectionLongClick(int section) { return false;}

	@Override
	public void onSectionSelected(int section) {}

	@Override
	public void onNothingSelected() {}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, content, header);
	}
}
