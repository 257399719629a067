/*
 * Callback contract for list screens: item and section events addressed by section and position,
 * plus the pull-to-refresh hooks of the PtrFrameLayout library.
 */
package com.veltenor.lykit.common;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

public interface AdapterCallbacks {
	void onItemClick(int section, int position);
	boolean onItemLongClick(int section, int position);
	void onItemSelected(int section, int position);
	void onSectionClick(int section);
	boolean onSectionLongClick(int section);
	void onSectionSelected(int section);
	void onNothingSelected();

	boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content, View header);
	void onRefresh(PtrFrameLayout ptrFrame);
}
