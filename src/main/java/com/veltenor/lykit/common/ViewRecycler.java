package com.veltenor.lykit.common;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Keeps scrap views per view type so they can be reused.
 */
public class ViewRecycler {

	private SparseArray<View> defaultScrapViews;
	/**
	 * Unsorted views that can be used by the adapter as a convert view.
	 */
	private SparseArray<View>[] scrapViews;

	private View[] emptyViews = new View[0];
	private int[] emptyViewTypes = new int[0];

	private int viewTypeCount;

	/**
	 * Removes and returns the view stored under viewType. Failing that, it takes the entry with
	 * the highest key, since SparseArray keys are sorted. Returns null only when the array is
	 * empty.
	 */
	static View retrieveScrapView(SparseArray<View> views, int viewType){
		final int size = views.size();
		if(size > 0){
			int keyAt;
			View view;
			for(int i=0; i<size; i++){
				keyAt = views.keyAt(i);
				view = views.get(keyAt);
				if(keyAt == viewType){
					views.remove(keyAt);
					return view;
				}
			}
			final int last = size - 1;
			view = views.valueAt(last);
			views.remove(views.keyAt(last));
			return view;
		}
		return null;
	}

	/**
	 * Return the view stored under popType; if there is none, the last stored view is returned.
	 * @param popType
	 * @param viewTypeIndex not need if viewTypeCount is 1
	 * @return a view or null
	 */
	public View getScrapView(int popType, int viewTypeIndex){
		// With a single view type, viewTypeIndex is ignored.
		if(viewTypeCount == 1){
			return retrieveScrapView(defaultScrapViews, popType);
		}else{
			if (viewTypeIndex < 0 || viewTypeIndex >= scrapViews.length) {
				return null;
			}
			return retrieveScrapView(scrapViews[viewTypeIndex], popType);
		}
	}

	/**
	 * Replaces every stored scrap view, so call it before adding or getting views.
	 */
	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		}
		@SuppressWarnings("unchecked")
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
		this.viewTypeCount = viewTypeCount;
		defaultScrapViews = scrapViews[0];
		this.scrapViews = scrapViews;
	}

	/**
	 * Put a view to the ScrapViews list so it can be reused later.
	 * @param view A view to recycle
	 * @param popType The type of the view, used to capture convert views with a specific view type.
	 * @param viewTypeIndex The type of the view's index.
	 */
	public void addScrapView(View view, int popType, int viewTypeIndex) {
		if (viewTypeCount == 1) {
			// put overwrites any view already stored under popType, so each popType keeps at most
			// one view.
			defaultScrapViews.put(popType, view);
		} else {
			// viewTypeIndex must lie in [0, viewTypeCount).
			scrapViews[viewTypeIndex].put(popType, view);
		}

		// setAccessibilityDelegate exists from API 14. Clearing it drops any delegate set while
		// the view was in use.
		if (Build.VERSION.SDK_INT >= 14) {
			view.setAccessibilityDelegate(null);
		}
	}
}
