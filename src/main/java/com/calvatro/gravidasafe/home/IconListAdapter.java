/*
 * Feeds a grid whose cells are TextViews. The title list sets the count and each cell's text, and
 * the icon list at the same index gives that cell's top drawable.
 */
package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;

import java.util.List;

/**
 * Cells of the plus grid: each title with its icon above it, in the order of the two lists.
 */
class IconListAdapter extends BaseAdapter {

    final Context context;
    /**
     * getCount comes from titles alone, so icons needs an entry for every title index.
     */
    final List<String> titles;
    final List<Integer> icons;

    IconListAdapter(Context context, List<String> titles, List<Integer> icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only its text and drawable are replaced below.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = (TextView) LayoutInflater.from(context).inflate(R.layout.item_chat_plus, parent, false);
        }
        cell.setText(titles.get(position));
        // Only the top drawable is set, and the zeros leave the left, right and bottom empty.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(position), 0, 0);
        return cell;
    }
}
