package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.DiscussInfo;
import com.calvatro.gravidasafe.home.card.CardViewHolder;
import com.calvatro.gravidasafe.main.UserSession;
import com.veltenor.lykit.fragment.BaseListAdapter;

import java.util.List;

/**
 * Discussion posts: the signed-in doctor's own on the right, the other doctors' on the left.
 */
public class DiscussListAdapter extends BaseListAdapter<DiscussInfo> {

    public DiscussListAdapter(Context context, List<DiscussInfo> items) {
        super(context, items);
    }

    @Override
    public View createView(DiscussInfo item, int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_chat, null);
            holder = new CardViewHolder(convertView);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }
        boolean own = item.getDoctorId() == UserSession.getInstance().getDoctorId();
        holder.bindMessage(convertView, own, item.getMediaType(), item.getContent(), item.getCreateDate());
        holder.bindDoctor(item.getDoctorName(), item.getDoctorImg());
        return convertView;
    }
}
