/*
 * PagerAdapter that builds page views through createView and reuses removed pages via a
 * ViewRecycler keyed by view type. instantiateItem asks the recycler for a scrap view of the
 * page's type, passes it as convertView to getView, adds the result to the container and returns
 * the view itself as the page key; destroyItem removes that view and files it back in the
 * recycler. A view type of -1 opts a page out of recycling in both directions.
 */
package com.veltenor.lykit.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltenor.lykit.common.ViewRecycler;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private final ViewRecycler recycler = new ViewRecycler();

    protected Context context;
    private List<T> items;
    private LayoutInflater inflater;

    /**
     * getViewTypeCount is called from the constructor, which every other constructor chains to,
     * before subclass fields are initialized, so an override must not depend on subclass state.
     */
    public BasePagerAdapter() {
        super();
        recycler.setViewTypeCount(getViewTypeCount());
    }

    public BasePagerAdapter(Context context) {
        this();

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BasePagerAdapter(Context context, List<T> items) {
        this(context);

        this.items = items;
    }

    public abstract View createView(T item, int position, View convertView, ViewGroup parent);

    public int getViewType(int position) {
        return 0x0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        return createView(item, position, convertView, parent);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int type = getViewType(position);
        // convertView is null or a view from an earlier destroyed page of the same type, so
        // createView must rebind all of its content.
        View convertView = type != -1 ? recycler.getScrapView(position, type) : null;
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returns the page view itself as the key, the same identity
        // isViewFromObject checks.
        View view = (View) object;
        container.removeView(view);
        // The type is recomputed from position, so getViewType must give the same answer at
        // destroy time as at creation, or the view is filed under the wrong type.
        int type = getViewType(position);
        if (type != -1) {
            recycler.addScrapView(view, position, type);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    /**
     * @return the item
     */
    public T getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }

    /**
     * @return the viewTypeCount
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * @return the inflater
     */
    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }

}
