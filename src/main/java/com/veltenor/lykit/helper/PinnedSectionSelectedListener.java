/*
 * Adapts PinnedHeaderListView selection callbacks to the builder's callbacks. An item selection
 * passes its section and position as given, a header selection goes to onSectionSelected, and a
 * cleared selection goes to onNothingSelected; each is skipped while the builder has no callbacks.
 */
package com.veltenor.lykit.helper;

import android.view.View;
import android.widget.AdapterView;

import com.veltenor.lykit.widget.PinnedHeaderListView;

class PinnedSectionSelectedListener extends PinnedHeaderListView.PinnedSelectedCallback{

	final PullRefreshHelper.Builder owner;

	PinnedSectionSelectedListener(PullRefreshHelper.Builder owner){
		this.owner = owner;
	}

	@Override
	public void onPinnedItemSelected(AdapterView<?> parent, View view,
			int section, int position, long id) {
		if(owner.callbacks != null){
			owner.callbacks.onItemSelected(section, position);
		}
	}

	@Override
	public void onSectionSelected(AdapterView<?> parent, View view, int section,
			long id) {
		if(owner.callbacks != null){
			owner.callbacks.onSectionSelected(section);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if(owner.callbacks != null){
			owner.callbacks.onNothingSelected();
		}
	}
}
