/*
 * Feeds a sectioned list in which each section is a SurveyGroupInfo and each row is one of its
 * SurveyInfo entries. Every lookup goes through getSurvey or the same null and empty checks, so a
 * missing group, a null survey array or a bad index yields null or a count of zero instead of an
 * exception. A section header is highlighted when its period matches the period set from the
 * patient's due date.
 */
package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltenor.lykit.util.DateUtils;
import com.veltenor.lykit.util.ArrayUtils;
import com.veltenor.lykit.util.CollectionUtils;
import com.veltenor.lykit.widget.SectionListAdapter;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.enums.PeriodType;
import com.calvatro.gravidasafe.common.model.SurveyGroupInfo;
import com.calvatro.gravidasafe.common.model.SurveyInfo;

import java.util.List;

/**
 * 自测调查表{@link SurveyGroupInfo}的适配器
 * 
 */
public class SelfTestAdapter extends SectionListAdapter {
	/**
	 * Set by SelfTestFragment from the due date; it stays null when no patient record is found.
	 */
	private PeriodType period;

	public SelfTestAdapter(Context context) {
		super(context);
	}

	void setPeriod(PeriodType period) {
		this.period = period;
	}

	public SurveyInfo getSurvey(int groupPosition, int childPosition) {
		SurveyGroupInfo group = (SurveyGroupInfo) getSection(groupPosition);
		if (group == null)
			return null;
		SurveyInfo[] surveys = group.getSurveys();
		if (ArrayUtils.isEmpty(surveys))
			return null;
		// A group with 3 surveys accepts child positions 0 to 2; a position of 3 or -1 returns
		// null.
		if (childPosition < 0 || childPosition >= surveys.length)
			return null;
		else
			return surveys[childPosition];
	}

	@Override
	public int getSectionCount() {
		List<SurveyGroupInfo> list = getSections();
		if (CollectionUtils.isEmpty(list))
			return 0;
		return list.size();
	}

	@Override
	public int getCountInSection(int groupPosition) {
		SurveyGroupInfo group = (SurveyGroupInfo) getSection(groupPosition);
		if (group == null)
			return 0;
		SurveyInfo[] surveys = group.getSurveys();
		if (ArrayUtils.isEmpty(surveys))
			return 0;
		return surveys.length;
	}

	@Override
	public View getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// View holder reuse: a new row is inflated and its views are cached in the tag, while a
		// recycled row takes its holder back from the tag.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_self_test, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		SurveyInfo survey = getSurvey(groupPosition, childPosition);

		if (survey != null) {

			holder.title.setText(survey.getTitle());

			holder.content.setText(survey.getContent());
			holder.time.setText(DateUtils.format(getContext(), survey.getAnswerDate(), "yyyy-MM-dd HH:mm:ss"));
			// A survey without an assessment gets the gray background; each assessed color maps to
			// its own drawable.
			if (survey.getAssess() == null)
				holder.icon.setBackgroundResource(R.drawable.self_test_bg_gray);
			else {
				switch (survey.getAssess()) {
				case GREEN:
					holder.icon.setBackgroundResource(R.drawable.self_test_bg_green);
					break;
				case YELLOW:
					holder.icon.setBackgroundResource(R.drawable.self_test_bg_yellow);
					break;
				case ORANGE:
					holder.icon.setBackgroundResource(R.drawable.self_test_bg_orange);
					break;
				case RED:
					holder.icon.setBackgroundResource(R.drawable.self_test_bg_red);
					break;
				case VOILET:
					holder.icon.setBackgroundResource(R.drawable.self_test_bg_voilet);
					break;
				}
			}
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parent) {
		SectionViewHolder holder = null;
		if (convertView == null) {
			holder = new SectionViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.section_head_self_test, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (SectionViewHolder) convertView.getTag();
		}
		SurveyGroupInfo group = (SurveyGroupInfo) getSection(groupPosition);

		if (group != null) {
			Resources res = getContext().getResources();
			// A group whose period is ALL is always highlighted; with the period unset, only
			// groups whose period is ALL or null are highlighted.
			if (group.getPeriod() == period || group.getPeriod() == PeriodType.ALL)
				holder.title.setTextColor(res.getColor(R.color.self_test_section_title_press));
			else
				holder.title.setTextColor(res.getColor(R.color.self_test_section_title_normal));
			holder.title.setText(group.getTitle());
		}
		return convertView;
	}

	@Override
	public Object getItem(int groupPosition, int childPosition) {
		return getSurvey(groupPosition, childPosition);
	}

	@Override
	public long getItemId(int groupPosition, int childPosition) {
		// Ids are unique only within a section: the first row of every section has id 0.
		return childPosition;
	}

	/**
	 * Caches the row's views, so getItemView skips findViewById when a row is recycled.
	 */
	private static class ItemViewHolder {
		ImageView icon;
		TextView title;
		TextView content;
		TextView time;
	}

	private static class SectionViewHolder {
		private TextView title;
	}
}
