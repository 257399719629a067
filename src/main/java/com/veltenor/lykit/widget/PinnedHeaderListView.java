/*
 * Keeps the adapter only when it is a SectionedAdapter and, after the rows are drawn, draws that
 * adapter's header view for the section of the first visible row over them, sized to the list's
 * inner width. The header view is reused between frames and dropped when the adapter changes.
 * Three abstract listener bases turn raw list positions into section and in-section positions,
 * unwrapping the header/footer wrapper and ignoring header or footer rows, and call separate
 * methods for section headers and for items.
 */
package com.veltenor.lykit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView over a SectionedAdapter that draws the header of the topmost section pinned at its
 * top; the next header pushes it up as it arrives.
 */
public class PinnedHeaderListView extends ListView{

	private SectionedAdapter mAdapter;
	private View mHeaderView;

	public PinnedHeaderListView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter){
		// Any other adapter turns the pinned header off; the cached header view is cleared because
		// the previous adapter made it.
		mAdapter = adapter instanceof SectionedAdapter ? (SectionedAdapter) adapter : null;
		mHeaderView = null;
		super.setAdapter(adapter);
	}

	@Override
	protected void dispatchDraw(Canvas canvas){
		// Rows first, so the pinned header is painted above them.
		super.dispatchDraw(canvas);
		// The first visible adapter position: with two list header views and first visible
		// position 5, the pinned section is the one holding adapter position 3.
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		// Nothing is pinned while list header views are at the top, past the adapter's end, or
		// before any row is laid out.
		if(mAdapter == null || position < 0 || position >= mAdapter.getCount() || getChildCount() == 0){
			return;
		}
		int section = mAdapter.getSectionForPosition(position);
		// The previous header view is passed in so the adapter may reuse it.
		mHeaderView = mAdapter.getSectionHeaderView(section, mHeaderView, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Exactly the padded width, with free height; the header is not a child of the list, so it
		// is measured, laid out and drawn by hand on every frame.
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderView.layout(0, 0, width, mHeaderView.getMeasuredHeight());
		// The next section's header pushes the pinned one up once it reaches it.
		int offset = 0;
		// Only a section header in the row right after the first visible one pushes. E.g. header
		// height 40 and that row's top at 25 give offset -15, moving the pinned header 15 px up.
		if(position + 1 < mAdapter.getCount() && mAdapter.isSectionHeader(position + 1) && getChildCount() > 1){
			int nextTop = getChildAt(1).getTop();
			if(nextTop < mHeaderView.getMeasuredHeight()){
				offset = nextTop - mHeaderView.getMeasuredHeight();
			}
		}
		// save and restore keep the translation from affecting later drawing on this canvas.
		canvas.save();
		canvas.translate(getPaddingLeft(), offset);
		mHeaderView.draw(canvas);
		canvas.restore();
	}

	/**
	 * The SectionedAdapter behind the parent, unwrapped from the header/footer adapter.
	 */
	static SectionedAdapter getSectionedAdapter(AdapterView<?> parent){
		// A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, so
		// getAdapter returns the wrapper.
		Adapter adapter = parent.getAdapter();
		if(adapter instanceof HeaderViewListAdapter){
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof SectionedAdapter ? (SectionedAdapter) adapter : null;
	}

	/**
	 * @return the adapter position for a raw list position, or -1 on a header or footer view
	 */
	static int getAdapterPosition(AdapterView<?> parent, SectionedAdapter adapter, int rawPosition){
		// E.g. one list header view and raw position 4 give adapter position 3; raw position 0
		// gives -1, as does any position at or past the adapter's count, which is a footer row.
		int position = rawPosition;
		if(parent instanceof ListView){
			position -= ((ListView) parent).getHeaderViewsCount();
		}
		return position >= 0 && position < adapter.getCount() ? position : -1;
	}

	public static abstract class PinnedClickCallback implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id){
			SectionedAdapter adapter = getSectionedAdapter(parent);
			// Clicks on list header or footer rows, or on a list without a SectionedAdapter, are
			// ignored.
			int position = adapter == null ? -1 : getAdapterPosition(parent, adapter, rawPosition);
			if(position < 0){
				return;
			}
			int section = adapter.getSectionForPosition(position);
			// A header row reports only its section; an item row also reports its index within
			// that section.
			if(adapter.isSectionHeader(position)){
				onSectionClick(parent, view, section, id);
			}else{
				onPinnedItemClick(parent, view, section, adapter.getPositionInSectionForPosition(position), id);
			}
		}

		/**
		 * Here position is the index within the section, not in the list.
		 */
		public abstract void onPinnedItemClick(AdapterView<?> parent, View view, int section, int position, long id);

		public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);
	}

	public static abstract class PinnedLongClickCallback implements AdapterView.OnItemLongClickListener{

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int rawPosition, long id){
			SectionedAdapter adapter = getSectionedAdapter(parent);
			int position = adapter == null ? -1 : getAdapterPosition(parent, adapter, rawPosition);
			if(position < 0){
				// False reports the long click as not consumed.
				return false;
			}
			int section = adapter.getSectionForPosition(position);
			if(adapter.isSectionHeader(position)){
				// The subclass's return value becomes the listener's result.
				return onSectionLongClick(parent, view, section, id);
			}
			return onPinnedItemLongClick(parent, view, section, adapter.getPositionInSectionForPosition(position), id);
		}

		public abstract boolean onPinnedItemLongClick(AdapterView<?> parent, View view, int section, int position, long id);

		public abstract boolean onSectionLongClick(AdapterView<?> parent, View view, int section, long id);
	}

	public static abstract class PinnedSelectedCallback implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int rawPosition, long id){
			SectionedAdapter adapter = getSectionedAdapter(parent);
			int position = adapter == null ? -1 : getAdapterPosition(parent, adapter, rawPosition);
			// Selections landing on header or footer rows are dropped; onNothingSelected is left
			// to subclasses.
			if(position < 0){
				return;
			}
			int section = adapter.getSectionForPosition(position);
			if(adapter.isSectionHeader(position)){
				onSectionSelected(parent, view, section, id);
			}else{
				onPinnedItemSelected(parent, view, section, adapter.getPositionInSectionForPosition(position), id);
			}
		}

		public abstract void onPinnedItemSelected(AdapterView<?> parent, View view, int section, int position, long id);

		public abstract void onSectionSelected(AdapterView<?> parent, View view, int section, long id);
	}
}
