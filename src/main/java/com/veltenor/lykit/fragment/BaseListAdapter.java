/*
 * Generic BaseAdapter over an optional List<T>: getCount treats a null list as empty, getItem
 * returns null for a null list or an out-of-range position, and getView hands that item, possibly
 * null, to the subclass's createView. The list is held by reference, and setItems does not call
 * notifyDataSetChanged, so callers must notify the adapter after swapping or changing items.
 */
package com.veltenor.lykit.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context			context;
    private List<T>			items;
    private LayoutInflater	inflater;

    public BaseListAdapter(Context context) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> items) {
        this(context);

        this.items = items;
    }

    /**
     * Returns null both for a missing or empty list and when the last element is itself null.
     */
    public T getLastItem() {
        if (items == null || items.isEmpty()) {
            return null;
        }

        return items.get(items.size() - 1);
    }

    public abstract View createView(T item, int position, View convertView, ViewGroup parent);

    /**
     * Returns null instead of throwing when no context was given.
     */
    public String getString(int resId) {
        if (context == null) {
            return null;
        }
        return context.getString(resId);
    }

    /**
     * @param items
     *            the items to set
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * @return the {@link LayoutInflater}
     */
    public LayoutInflater getInflater() {
        return this.inflater;
    }

    /**
     * @return the {@link Context}
     */
    public Context getContext() {
        return this.context;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int position) {
        if (this.items == null || position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For position 3 of a two-item list, item is null, so createView must cope with a null
        // item.
        T item = getItem(position);
        return this.createView(item, position, convertView, parent);
    }

}
