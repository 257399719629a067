/*
 * Forwards list selection changes to the builder's callbacks: a selection goes as section 0 with
 * the header rows taken off, and a cleared selection goes as onNothingSelected. Nothing happens
 * while no callbacks are set.
 */
package com.veltenor.lykit.helper;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener{

	final PullRefreshHelper.Builder owner;

	ItemSelectedListener(PullRefreshHelper.Builder owner){
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if(owner.callbacks != null){
			owner.callbacks.onItemSelected(0, position - owner.contentView.getHeaderViewsCount());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if(owner.callbacks != null){
			owner.callbacks.onNothingSelected();
		}
	}
}
