/*
 * Adapts PinnedHeaderListView long-click callbacks to the builder's callbacks. Item long presses
 * pass their section and position as given, and header long presses go to onSectionLongClick.
 */
package com.veltenor.lykit.helper;

import android.view.View;
import android.widget.AdapterView;

import com.veltenor.lykit.widget.PinnedHeaderListView;

class PinnedSectionLongClickListener extends PinnedHeaderListView.PinnedLongClickCallback{

	final PullRefreshHelper.Builder owner;

	PinnedSectionLongClickListener(PullRefreshHelper.Builder owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPinnedItemLongClick(AdapterView<?> parent, View view, int section,
			int position, long id) {
		// Stays false without callbacks, so the long press is reported as not consumed; otherwise
		// the callback's answer is returned.
		boolean consumed = false;
		if(owner.callbacks != null){
			consumed = owner.callbacks.onItemLongClick(section, position);
		}
		return consumed;
	}

	@Override
	public boolean onSectionLongClick(AdapterView<?> parent, View view, int section, long id) {
		boolean consumed = false;
		if(owner.callbacks != null){
			consumed = owner.callbacks.onSectionLongClick(section);
		}
		return consumed;
	}
}
