/*
 * Fills the home screen's profile header from one GravidaInfo: avatar with an assessment-coloured
 * border, name, an age/height/weight line, last menses date, gestation title and p/g counts. It
 * then closes the waiting dialog. Views are reached through the holder's ui field, and since run
 * writes to Android views it must execute on the UI thread.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.helper.AssessHelper;
import com.calvatro.gravidasafe.common.helper.DatumHelper;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.squareup.picasso.Picasso;
import com.veltenor.lykit.util.DateUtils;
import com.veltenor.lykit.util.StringUtils;

class HomeInfoBinder implements Runnable {

    final LoadGravidaTask holder;

    final GravidaInfo info;

    HomeInfoBinder(LoadGravidaTask holder, GravidaInfo info) {
        this.holder = holder;
        this.info = info;
    }

    public void run() {
        // AssessHelper picks the border colour resource from the record's assessment value, so the
        // border is set before the avatar image has loaded.
        holder.ui.avatarView.setBorderColorResource(AssessHelper.assessResourceId(info.getAssess()));

        // Without a head image URL the default icon is loaded directly; with one, the same icon is
        // the placeholder while loading and the fallback on error.
        if (StringUtils.isEmpty(info.getHeadImg())) {
            Picasso.with(holder.ui.getContext()).load(R.mipmap.icon_user_default).
                    resizeDimen(R.dimen.size_self_test_avatar, R.dimen.size_self_test_avatar).centerCrop().
                    into(holder.ui.avatarView);
        } else {
            Picasso.with(holder.ui.getContext()).load(info.getHeadImg()).
                    placeholder(R.mipmap.icon_user_default).
                            error(R.mipmap.icon_user_default).
                    resizeDimen(R.dimen.size_self_test_avatar, R.dimen.size_self_test_avatar).centerCrop().
                            into(holder.ui.avatarView);
        }
        holder.ui.nameView.setText(info.getName());
        String heightLabel = holder.ui.getString(R.string.customer_height);
        final String heightStr;
        // A missing height shows as 0cm rather than a blank; weight below follows the same rule
        // with kg.
        if (StringUtils.isEmpty(info.getHeight())) {
            heightStr = heightLabel + "：0cm";
        } else {
            heightStr = heightLabel + "：" + info.getHeight() + "cm";
        }
        String weightLabel = holder.ui.getString(R.string.customer_weight);
        final String weightStr;
        if (StringUtils.isEmpty(info.getWeight())) {
            weightStr = weightLabel + "：0kg";
        } else {
            weightStr = weightLabel + "：" + info.getWeight() + "kg";
        }
        String aStr = holder.ui.getString(R.string.customer_age);
        String yStr = holder.ui.getString(R.string.customer_year_old);
        // Age is computed by DateUtils from the birthday string read with the yyyy-MM-dd pattern,
        // then framed by the age label and the year suffix.
        final String ageStr = aStr + "：" + DateUtils.getAge(holder.ui.getContext(), info.getBirthday(), "yyyy-MM-dd") + yStr;
        holder.ui.info1View.setText(ageStr + " / " + heightStr + " / " + weightStr);
        // The menses date is derived from the due date, and the gestation title from that menses
        // date; when either comes back empty the not-filled text is shown instead.
        final String mensesDate = DatumHelper.due2Menses(info.getDueDate());
        final String fillStr = holder.ui.getString(R.string.customer_info_not_fill);
        final String lmStr = holder.ui.getString(R.string.customer_last);
        holder.ui.lastView.setText(lmStr + "：" + (StringUtils.isEmpty(mensesDate) ? fillStr : mensesDate));
        final String title = DatumHelper.menses2Title(mensesDate);
        final String gvStr = holder.ui.getString(R.string.customer_gravida);
        holder.ui.dueView.setText(gvStr + "：" + (StringUtils.isEmpty(title) ? fillStr : title));
        final String pValue = StringUtils.isEmpty(info.getP()) ? String.valueOf(0) : info.getP();
        final String gValue = StringUtils.isEmpty(info.getG()) ? String.valueOf(0) : info.getG();
        // P and G are empty-safe and fall back to "0". For example, G=2 and P=1 display as "p(1) /
        // g(2)".
        holder.ui.pgView.setText("p(" + pValue + ") / g(" + gValue + ")");
        // Dismissing comes last so the dialog stays up until every field has been written.
        holder.ui.dismissWaitingDialog();
    }

}
