/*
 * Fills one counseling list row from a patient record and an item count, reaching the view holder
 * and adapter through the LoadCounselingDetailTask it was given; it sets views, so it must run on
 * the UI thread.
 */
package com.calvatro.gravidasafe.home;

import android.view.View;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.helper.AssessHelper;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.veltenor.lykit.util.StringUtils;
import com.squareup.picasso.Picasso;

class CounselingItemBinder implements Runnable {
	final CounselingListAdapter.LoadCounselingDetailTask holder;
	final GravidaInfo gravida;
	final long count;

	CounselingItemBinder(CounselingListAdapter.LoadCounselingDetailTask holder, GravidaInfo gravida, long count) {
		this.holder = holder;
		this.gravida = gravida;
		this.count = count;
	}

	@Override
	public void run() {
		holder.holder.avatar.setBorderColorResource(AssessHelper.assessResourceId(gravida.getAssess()));
		// Without a head image URL the default icon is loaded directly; otherwise the same icon
		// serves as the placeholder while loading and as the fallback on error.
		if (StringUtils.isEmpty(gravida.getHeadImg())) {
			Picasso.with(holder.adapter.getContext()).load(R.mipmap.icon_user_default)
					.resizeDimen(R.dimen.size_counseling_avatar, R.dimen.size_counseling_avatar)
					.centerCrop().into(holder.holder.avatar);
		} else {
			Picasso.with(holder.adapter.getContext()).load(gravida.getHeadImg()).placeholder(R.mipmap.icon_user_default)
					.error(R.mipmap.icon_user_default).resizeDimen(R.dimen.size_counseling_avatar, R.dimen.size_counseling_avatar)
					.centerCrop().into(holder.holder.avatar);
		}

		holder.holder.name.setText(gravida.getName());
		// A count of 3 shows "3" followed by the common_item string; zero or less hides the badge,
		// so a recycled row does not keep an old number.
		if (count > 0) {
			holder.holder.count.setVisibility(View.VISIBLE);
			holder.holder.count.setText(count + holder.adapter.getString(R.string.common_item));
		} else {
			holder.holder.count.setVisibility(View.GONE);
		}
	}
}
