/*
 * Forwards list long-clicks to the builder's callbacks as section 0, with the header rows taken
 * off the position.
 */
package com.veltenor.lykit.helper;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener{

	final PullRefreshHelper.Builder owner;

	ItemLongClickListener(PullRefreshHelper.Builder owner){
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		boolean consumed = false;
		if(owner.callbacks != null){
			consumed = owner.callbacks.onItemLongClick(0, position - owner.contentView.getHeaderViewsCount());
		}
		// Stays false when no callbacks are set, so the list treats the long press as not consumed
		// and a normal click can follow.
		return consumed;
	}
}
