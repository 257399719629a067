package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.calvatro.gravidasafe.main.GSApplication;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.veltenor.lykit.fragment.BaseListAdapter;
import com.veltenor.lykit.widget.MessageDialog;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One row per counseling: question, date and expiry here; the gravida's avatar and name and the
 * unread count come from the database through LoadCounselingDetailTask. The adapter handles every
 * row's call button.
 */
public class CounselingListAdapter extends BaseListAdapter<CounselingInfo> implements View.OnClickListener {

    public CounselingListAdapter(Context context, List<CounselingInfo> items) {
        super(context, items);
    }

    @Override
    public View createView(CounselingInfo item, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getInflater().inflate(R.layout.item_counseling, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.expire = convertView.findViewById(R.id.tv_expire);
            holder.call = convertView.findViewById(R.id.bt_call);
            holder.call.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText(item.getContent());
        holder.date.setText(item.getCreateDate());
        holder.expire.setVisibility(item.isExpire() ? View.VISIBLE : View.GONE);
        holder.call.setTag(item);
        CommonThreadPool.submit(new LoadCounselingDetailTask(this, holder, item));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The call goes out only after the doctor confirms.
        if (v.getTag() instanceof CounselingInfo) {
            new MessageDialog.Builder(context).setTitle(R.string.common_call_tip)
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_ok, new CallConfirmListener(this, (CounselingInfo) v.getTag())).show();
        }
    }

    static class ViewHolder {
        CircleImageView avatar;
        TextView name, count, content, date;
        View expire, call;
    }

    /**
     * Loads the row's gravida and the count of her unread messages in this counseling off the main
     * thread, then binds them on the main thread through CounselingItemBinder.
     */
    static class LoadCounselingDetailTask implements Runnable {
        final CounselingListAdapter adapter;
        final ViewHolder holder;
        final CounselingInfo counseling;

        LoadCounselingDetailTask(CounselingListAdapter adapter, ViewHolder holder, CounselingInfo counseling) {
            this.adapter = adapter;
            this.holder = holder;
            this.counseling = counseling;
        }

        @Override
        public void run() {
            GravidaInfo gravida = DatabaseManager.getInstance().queryById(counseling.getGravidaId(), GravidaInfo.class);
            long count = DatabaseManager.getInstance().queryCount(new QueryBuilder(GetuiChat.class)
                    .where(MessageUI.SERVICE_PUSHES, new Object[] { counseling.getId() }));
            // A recycled row is left to the task of the counseling it shows now.
            if (gravida != null && holder.call.getTag() == counseling) {
                GSApplication.runOnMainThread(new CounselingItemBinder(this, gravida, count));
            }
        }
    }
}
