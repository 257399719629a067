package com.veltenor.lykit.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list of sections, each laid out as its header row followed by its items. Subclasses give the
 * sections; list positions are mapped to section and position here.
 */
public abstract class SectionedAdapter extends BaseAdapter{

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_HEADER = 1;

	public abstract int getSectionCount();

	public abstract int getCountInSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	@Override
	public int getCount(){
		int count = 0;
		int sectionCount = getSectionCount();
		for(int section = 0; section < sectionCount; section++){
			count += getCountInSection(section) + 1;
		}
		return count;
	}

	/**
	 * @return the section holding the list position, or -1 past the end
	 */
	public int getSectionForPosition(int position){
		int start = 0;
		int sectionCount = getSectionCount();
		for(int section = 0; section < sectionCount; section++){
			int end = start + getCountInSection(section) + 1;
			if(position >= start && position < end){
				return section;
			}
			start = end;
		}
		return -1;
	}

	/**
	 * @return the item's position inside its section; -1 for a section header or past the end
	 */
	public int getPositionInSectionForPosition(int position){
		int start = 0;
		int sectionCount = getSectionCount();
		for(int section = 0; section < sectionCount; section++){
			int end = start + getCountInSection(section) + 1;
			if(position >= start && position < end){
				return position - start - 1;
			}
			start = end;
		}
		return -1;
	}

	public boolean isSectionHeader(int position){
		return getSectionForPosition(position) >= 0 && getPositionInSectionForPosition(position) == -1;
	}

	@Override
	public Object getItem(int position){
		if(isSectionHeader(position)){
			return null;
		}
		return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
	}

	@Override
	public long getItemId(int position){
		if(isSectionHeader(position)){
			return -1;
		}
		return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		int section = getSectionForPosition(position);
		if(isSectionHeader(position)){
			return getSectionHeaderView(section, convertView, parent);
		}
		return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
	}

	@Override
	public int getViewTypeCount(){
		return 2;
	}

	@Override
	public int getItemViewType(int position){
		return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
	}
}
