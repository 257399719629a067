/*
 * Builder collects a ListView, its PtrFrameLayout, optional head, foot and empty views and the
 * callbacks, then build wires them in one pass: it adds the extra views, sets the refresh handler
 * and item listeners, and last posts the first refresh. The listener classes depend on whether the
 * list is a PinnedHeaderListView, and each is handed the Builder itself. The returned helper only
 * gives back the refresh frame as its view.
 */
package com.veltenor.lykit.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.veltenor.lykit.common.AdapterCallbacks;
import com.veltenor.lykit.widget.PinnedHeaderListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Wires a ListView inside a PtrFrameLayout: pull-to-refresh, item and section events and the head,
 * foot and empty views all go to one AdapterCallbacks.
 */
public class PullRefreshHelper {

	private final PtrFrameLayout ptrFrame;

	/**
	 * Package-private, so instances come only from Builder.build.
	 */
	PullRefreshHelper(PtrFrameLayout ptrFrame) {
		this.ptrFrame = ptrFrame;
	}

	public View getRefreshView() {
		return ptrFrame;
	}

	public static class Builder {

		ListView contentView;
		PtrFrameLayout ptrFrame;
		View emptyView, headView, footView;
		boolean autoRefresh = true;
		boolean refreshEnabled = true;
		AdapterCallbacks callbacks;

		/**
		 * The context is not kept.
		 */
		public Builder(Context context) {
		}

		public Builder setListView(ListView listView) {
			this.contentView = listView;
			return this;
		}

		public Builder setPtrFrame(PtrFrameLayout ptrFrame) {
			this.ptrFrame = ptrFrame;
			return this;
		}

		public Builder setEmptyView(View emptyView) {
			this.emptyView = emptyView;
			return this;
		}

		public Builder setHeadView(View headView) {
			this.headView = headView;
			return this;
		}

		public Builder setFootView(View footView) {
			this.footView = footView;
			return this;
		}

		public Builder setAutoRefresh(boolean autoRefresh) {
			this.autoRefresh = autoRefresh;
			return this;
		}

		public Builder setCanRefresh(boolean canRefresh) {
			this.refreshEnabled = canRefresh;
			return this;
		}

		public Builder setCallback(AdapterCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public PullRefreshHelper build() {
			// The list and the frame must be set before build. The adapter is read before head and
			// foot views are added, so the same one can be set again below.
			ListAdapter adapter = contentView.getAdapter();
			if (headView != null) {
				contentView.addHeaderView(headView);
			}
			if (footView != null) {
				contentView.addFooterView(footView);
			}
			// Before API 19 head and foot views added after setAdapter show only once the adapter
			// is set again.
			if (adapter != null && (headView != null || footView != null)) {
				contentView.setAdapter(adapter);
			}
			// An empty view that already has a parent stays where it is; a detached one is added
			// to the frame's parent, which must be a ViewGroup.
			if (emptyView != null) {
				// The empty view is shown beside the refresh frame, so it needs the frame's parent.
				if (emptyView.getParent() == null) {
					((ViewGroup) ptrFrame.getParent()).addView(emptyView);
				}
				// The list then shows this view and hides itself while its adapter is empty.
				contentView.setEmptyView(emptyView);
			}
			ptrFrame.setPtrHandler(new PtrRefreshListener(this));
			// Chosen by the list's class, not by its adapter.
			if (contentView instanceof PinnedHeaderListView) {
				contentView.setOnItemClickListener(new PinnedSectionClickListener(this));
				contentView.setOnItemLongClickListener(new PinnedSectionLongClickListener(this));
				contentView.setOnItemSelectedListener(new PinnedSectionSelectedListener(this));
			} else {
				contentView.setOnItemClickListener(new ItemClickListener(this));
				contentView.setOnItemLongClickListener(new ItemLongClickListener(this));
				contentView.setOnItemSelectedListener(new ItemSelectedListener(this));
			}
			if (autoRefresh) {
				// With setAutoRefresh(false) nothing is posted and no refresh starts until one is
				// triggered on the frame.
				ptrFrame.post(new AutoRefreshTask(ptrFrame));
			}
			return new PullRefreshHelper(ptrFrame);
		}
	}
}
