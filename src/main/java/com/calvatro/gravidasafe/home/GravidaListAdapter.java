package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.helper.AssessHelper;
import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.calvatro.gravidasafe.main.GSApplication;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.squareup.picasso.Picasso;
import com.veltenor.lykit.fragment.BaseListAdapter;
import com.veltenor.lykit.util.StringUtils;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One row per gravida: avatar framed in her assessment colour, name, latest question and its date,
 * and the count of her unread messages, read from the stored pushes on every bind.
 */
public class GravidaListAdapter extends BaseListAdapter<GravidaInfo> {

    public GravidaListAdapter(Context context, List<GravidaInfo> items) {
        super(context, items);
    }

    @Override
    public View createView(GravidaInfo item, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getInflater().inflate(R.layout.item_gravida, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.question = (TextView) convertView.findViewById(R.id.tv_content);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.avatar.setBorderColorResource(AssessHelper.assessResourceId(item.getAssess()));
        if (StringUtils.isEmpty(item.getHeadImg())) {
            Picasso.with(getContext()).load(R.mipmap.icon_user_default)
                    .resizeDimen(R.dimen.size_counseling_avatar, R.dimen.size_counseling_avatar).centerCrop().into(holder.avatar);
        } else {
            Picasso.with(getContext()).load(item.getHeadImg()).placeholder(R.mipmap.icon_user_default)
                    .error(R.mipmap.icon_user_default)
                    .resizeDimen(R.dimen.size_counseling_avatar, R.dimen.size_counseling_avatar).centerCrop().into(holder.avatar);
        }
        holder.name.setText(item.getName());
        holder.question.setText(item.getQuestion());
        holder.date.setText(item.getQuestionDate());
        // A recycled row only takes the count of the gravida it shows now.
        holder.gravidaId = item.getId();
        CommonThreadPool.submit(new UnreadCountTask(holder, item.getId()));
        return convertView;
    }

    private static class ViewHolder {
        CircleImageView avatar;
        TextView name, question, date, count;
        long gravidaId;
    }

    /**
     * Counts the gravida's unread messages off the main thread and shows them on her row.
     */
    private static class UnreadCountTask implements Runnable {
        final ViewHolder holder;
        final long gravidaId;

        UnreadCountTask(ViewHolder holder, long gravidaId) {
            this.holder = holder;
            this.gravidaId = gravidaId;
        }

        @Override
        public void run() {
            long count = DatabaseManager.getInstance().queryCount(new QueryBuilder(GetuiChat.class)
                    .where("gravidaId = ? AND senderId = gravidaId", new Object[] { gravidaId }));
            if (holder.gravidaId == gravidaId) {
                GSApplication.runOnMainThread(new BadgeBinder(holder.count, count));
            }
        }
    }
}
