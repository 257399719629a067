/*
 * List adapter that draws each team doctor as a row with avatar, name, grade, phone and a call
 * button. createView inflates item_team only when no recycled row is given and caches its subviews
 * in a TeamViewHolder kept as the row's tag. Every bind then reloads the avatar with Picasso and
 * stores the row's DoctorInfo on the call button's tag. The adapter itself listens to every call
 * button. onClick reads that tag back and opens a confirmation dialog whose OK button is a
 * CallConfirmListener.
 */
package com.calvatro.gravidasafe.doctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltenor.lykit.fragment.BaseListAdapter;
import com.veltenor.lykit.util.StringUtils;
import com.veltenor.lykit.widget.MessageDialog;
import com.squareup.picasso.Picasso;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.DoctorInfo;

import java.util.List;

public class TeamAdapter extends BaseListAdapter<DoctorInfo> implements View.OnClickListener {

    /**
     * Holds a row's subviews so recycled rows skip findViewById on every bind.
     */
    private static class TeamViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView titleView;
        TextView phoneView;
        Button callButton;
    }

    public TeamAdapter(Context context, List<DoctorInfo> datas) {
        super(context, datas);
    }

    @Override
    public View createView(DoctorInfo item, int position, View convertView, ViewGroup parent) {
        TeamViewHolder holder;
        if (convertView == null) {
            holder = new TeamViewHolder();
            convertView = getInflater().inflate(R.layout.item_team, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.callButton = (Button) convertView.findViewById(R.id.bt_call);

            convertView.setTag(holder);

            // Set only when the row is built, because one adapter serves every button; which
            // doctor to call comes from the button tag set on each bind.
            holder.callButton.setOnClickListener(this);
        } else {
            holder = (TeamViewHolder) convertView.getTag();
        }

        // With no head image URL, the bundled default icon is loaded directly. Otherwise the URL
        // loads with that icon as placeholder and error image. Both are resized to the
        // size_team_avatar square and centre-cropped.
        if (StringUtils.isEmpty(item.getHeadImg())) {
            Picasso.with(getContext()).load(R.mipmap.icon_doctor_default)
                    .resizeDimen(R.dimen.size_team_avatar, R.dimen.size_team_avatar).centerCrop().into(holder.avatar);
        } else {
            Picasso.with(getContext()).load(item.getHeadImg()).placeholder(R.mipmap.icon_doctor_default)
                    .error(R.mipmap.icon_doctor_default)
                    .resizeDimen(R.dimen.size_team_avatar, R.dimen.size_team_avatar).centerCrop().into(holder.avatar);
        }
        holder.nameView.setText(item.getName());
        holder.titleView.setText(item.getGradeName());
        holder.phoneView.setText(item.getPhoneNo());
        // Rewritten on every bind so a recycled button points at the current row's doctor, not the
        // one it showed before.
        holder.callButton.setTag(item);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // instanceof also rejects a null tag, so clicks on a button that was never bound do
        // nothing.
        if (v.getTag() instanceof DoctorInfo) {
            DoctorInfo item = (DoctorInfo) v.getTag();
            new MessageDialog.Builder(context).setTitle(R.string.common_call_tip)
                    .setMessage(item.getPhoneNo()).setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_ok, new CallConfirmListener(this, item)).show();
        }
    }
}
