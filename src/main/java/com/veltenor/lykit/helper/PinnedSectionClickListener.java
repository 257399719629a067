/*
 * Adapts PinnedHeaderListView click callbacks to the builder's callbacks. Item clicks keep their
 * section and position as given, without any header adjustment, and section header clicks go to
 * onSectionClick; with no callbacks set, clicks are ignored.
 */
package com.veltenor.lykit.helper;

import android.view.View;
import android.widget.AdapterView;

import com.veltenor.lykit.widget.PinnedHeaderListView;

class PinnedSectionClickListener extends PinnedHeaderListView.PinnedClickCallback{

	final PullRefreshHelper.Builder owner;

	PinnedSectionClickListener(PullRefreshHelper.Builder owner) {
		this.owner = owner;
	}

	@Override
	public void onPinnedItemClick(AdapterView<?> parent, View view, int section,
			int position, long id) {
		if(owner.callbacks != null){
			owner.callbacks.onItemClick(section, position);
		}
	}

	@Override
	public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {
		if(owner.callbacks != null){
			owner.callbacks.onSectionClick(section);
		}
	}
}
