package com.veltenor.lykit.widget;

import android.content.Context;

import java.util.List;

/**
 * A SectionedAdapter over a list of section objects; subclasses read a section with getSection.
 */
@SuppressWarnings("rawtypes")
public abstract class SectionListAdapter extends SectionedAdapter{

	private final Context context;
	private List sections;

	public SectionListAdapter(Context context){
		this.context = context;
	}

	public Context getContext(){
		return context;
	}

	public List getSections(){
		return sections;
	}

	public void setSections(List sections){
		this.sections = sections;
		notifyDataSetChanged();
	}

	/**
	 * @return the section, or null when there is none at that index
	 */
	public Object getSection(int section){
		if(sections == null || section < 0 || section >= sections.size()){
			return null;
		}
		return sections.get(section);
	}
}
