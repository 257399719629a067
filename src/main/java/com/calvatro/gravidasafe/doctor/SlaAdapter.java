/*
 * Lists text entries in rows: each row's title is a fixed string resource picked by position, and
 * its content is the matching string from the item list. Rows reuse their views through a
 * ViewHolder kept in the tag.
 */
package com.calvatro.gravidasafe.doctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltenor.lykit.fragment.BaseListAdapter;
import com.calvatro.gravidasafe.R;

import java.util.List;

public class SlaAdapter extends BaseListAdapter<String> {

    public SlaAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View createView(String model, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getInflater().inflate(R.layout.item_sla, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position picks the title in the order content, offhour, response, time, online, money;
        // the item at position 2, for example, is shown under doctor_sla_response. The item list
        // must follow this order for titles and contents to match.
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.string.doctor_sla_content;
                break;
            case 1:
                resId = R.string.doctor_sla_offhour;
                break;
            case 2:
                resId = R.string.doctor_sla_response;
                break;
            case 3:
                resId = R.string.doctor_sla_time;
                break;
            case 4:
                resId = R.string.doctor_sla_online;
                break;
            case 5:
                resId = R.string.doctor_sla_money;
                break;
            default:
                break;
        }
        // Positions past 5 keep resId at 0 and set no title.
        if(resId != 0){
            holder.titleView.setText(resId);
        }
        holder.contentView.setText(model);
        return convertView;
    }

    private static class ViewHolder {
        TextView titleView, contentView;
    }
}
