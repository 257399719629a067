/*
 * Binds each AccountDetailInfo of the purse record list to an item_purse_record row showing an
 * avatar, name, title, content, a signed amount and a status label. createView reuses recycled
 * rows through a ViewHolder stored as the view tag. It then sets every field on each call, so no
 * value from a previous row survives. The status label and its colour are chosen from the record's
 * origin type and state.
 */
package com.calvatro.gravidasafe.doctor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltenor.lykit.fragment.BaseListAdapter;
import com.veltenor.lykit.util.StringUtils;
import com.squareup.picasso.Picasso;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.enums.OriginState;
import com.calvatro.gravidasafe.common.enums.OriginType;
import com.calvatro.gravidasafe.common.enums.PlusMinus;
import com.calvatro.gravidasafe.common.helper.MoneyHelper;
import com.calvatro.gravidasafe.common.model.AccountDetailInfo;

import java.util.Date;
import java.util.List;

public class PurseRecordAdapter extends BaseListAdapter<AccountDetailInfo> {

    private Date date = new Date();

    public PurseRecordAdapter(Context context, List<AccountDetailInfo> items) {
        super(context, items);
    }

    @Override
    public View createView(AccountDetailInfo model, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views are looked up once; recycled rows get the cached
        // holder from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getInflater().inflate(R.layout.item_purse_record, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.inAccountView = (TextView) convertView.findViewById(R.id.tv_in_account);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Without an image URL the default icon is loaded directly; with one, the same icon covers
        // loading and failure. Both paths resize to size_purse_record_avatar and center-crop, so
        // every row keeps the same avatar size.
        if (StringUtils.isEmpty(model.getUserImg())) {
            Picasso.with(getContext())
                    .load(R.mipmap.icon_doctor_default)
                    .resizeDimen(R.dimen.size_purse_record_avatar, R.dimen.size_purse_record_avatar)
                    .centerCrop()
                    .into(holder.avatarView);
        } else {
            Picasso.with(getContext())
                    .load(model.getUserImg())
                    .placeholder(R.mipmap.icon_doctor_default)
                    .error(R.mipmap.icon_doctor_default)
                    .resizeDimen(R.dimen.size_purse_record_avatar, R.dimen.size_purse_record_avatar)
                    .centerCrop()
                    .into(holder.avatarView);
        }
        holder.nameView.setText(model.getUserName());
        holder.titleView.setText(model.getTitle());
        holder.contentView.setText(model.getContent());
        String money = MoneyHelper.parseMoney(context, model.getMoney());
        // Any value other than PLUS, null included, gets a minus sign; a PLUS record whose
        // formatted amount is 12.50 shows +12.50.
        if (model.getPlusMinus() == PlusMinus.PLUS) {
            money = "+" + money;
        } else {
            money = "-" + money;
        }
        holder.moneyView.setText(money);
        // The colour is reset on every bind because a recycled row may still carry the highlight
        // colour set below.
        holder.inAccountView.setTextColor(Color.parseColor("#b5b4b4"));
        int resId = 0;
        // ORDER records show not-accounted, highlighted, while DOING and in-account otherwise;
        // every other origin shows doing or done by the same state test.
        if (model.getOrigin() == OriginType.ORDER) {
            if (model.getState() == OriginState.DOING) {
                resId = R.string.doctor_purse_not_account;
                holder.inAccountView.setTextColor(Color.parseColor("#e90e0e"));
            } else {
                resId = R.string.doctor_purse_in_account;
            }
        } else {
            if (model.getState() == OriginState.DOING) {
                resId = R.string.doctor_purse_doing;
            } else {
                resId = R.string.doctor_purse_done;
            }
        }
        if (resId != 0) {
            holder.inAccountView.setText(resId);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView avatarView;
        TextView nameView, titleView, contentView, moneyView, inAccountView;
    }

}
