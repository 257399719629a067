/*
 * Reports list item clicks to the builder's callbacks as section 0, with the header rows taken off
 * the position.
 */
package com.veltenor.lykit.helper;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{

	final PullRefreshHelper.Builder owner;

	ItemClickListener(PullRefreshHelper.Builder owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(owner.callbacks != null){
			// With 2 header views, position 2 arrives as 0, and a click on a header gives a
			// negative position.
			owner.callbacks.onItemClick(0, position - owner.contentView.getHeaderViewsCount());
		}
	}
}
