package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.enums.Direction;
import com.calvatro.gravidasafe.common.model.ChatInfo;
import com.calvatro.gravidasafe.home.card.CardViewHolder;
import com.calvatro.gravidasafe.home.card.GravidaCardLoader;
import com.veltenor.lykit.fragment.BaseListAdapter;

import java.util.List;

/**
 * Chat rows: the doctor's on the right with the doctor's avatar, the patient's on the left with
 * her stored avatar and name.
 */
public class ChatListAdapter extends BaseListAdapter<ChatInfo> {

    public ChatListAdapter(Context context, List<ChatInfo> items) {
        super(context, items);
    }

    @Override
    public View createView(ChatInfo item, int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_chat, null);
            holder = new CardViewHolder(convertView);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }
        boolean own = item.getDirection() == Direction.DOCTOR2GRAVIDA;
        holder.bindMessage(convertView, own, item.getMediaType(), item.getContent(), item.getCreateDate());
        if (own) {
            holder.bindDoctor(item.getDoctorName(), item.getDoctorImg());
        } else {
            new GravidaCardLoader.Builder(getContext()).setGravidaId(item.getGravidaId())
                    .setNameView(holder.name).setAvatarView(holder.avatar).execute();
        }
        return convertView;
    }
}
