/*
 * Base activity showing a ListView inside a pull-to-refresh PtrFrameLayout from
 * common_list_layout. onCreate sets that layout, and initView then finds the list and frame,
 * attaches the subclass adapter and hands both, with the optional head, foot and empty views and
 * the two refresh flags, to a PullRefreshHelper that uses this activity as its callback. initView
 * relies on the layout set in onCreate, since findViewById cannot find either view without it.
 * Subclasses customize by overriding the hook methods; the AdapterCallbacks methods default to
 * doing nothing.
 */
package com.veltenor.lykit.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.veltenor.lykit.R;
import com.veltenor.lykit.common.AdapterCallbacks;
import com.veltenor.lykit.helper.PullRefreshHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class BaseListActivity<T extends BaseListAdapter> extends BaseActivity implements AdapterCallbacks {

    private ListView			mListView;
    private PtrFrameLayout		mPtrFrame;
    private PullRefreshHelper	mPullRefreshHelper;

    /**
     * Returning null passes no header to the helper; this and the two view hooks below are read
     * once, in initView, so later changes to what they return have no effect.
     */
    protected View getHeadView() {
        return null;
    }

    protected View getFootView() {
        return null;
    }

    protected View getEmptyView() {
        return null;
    }

    /**
     * Both flags are read once in initView and handed to the builder; each defaults to true.
     */
    protected boolean canRefresh() {
        return true;
    }

    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initView() {
        // Both views must exist in the content layout, otherwise the lookup yields null and
        // setAdapter throws a NullPointerException.
        this.mListView = (ListView) this.findViewById(android.R.id.list);
        this.mPtrFrame = (PtrFrameLayout) this.findViewById(R.id.ptrFrame);
        // The adapter is attached before the helper is built, and getAdapter is called only here,
        // so a subclass must keep its own reference to reach this adapter later.
        mListView.setAdapter(getAdapter());
        this.mPullRefreshHelper = new PullRefreshHelper.Builder(this).setListView(mListView).setPtrFrame(mPtrFrame).setEmptyView(getEmptyView()).setHeadView(getHeadView()).setFootView(getFootView()).setAutoRefresh(autoRefresh())
                .setCanRefresh(canRefresh()).setCallback(this).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_layout);
    }

    protected abstract T getAdapter();

    /**
     * @return the mListView
     */
    protected ListView getListView() {
        return this.mListView;
    }

    /**
     * @return the mPtrFrame
     */
    public PtrFrameLayout getPtrFrame() {
        return this.mPtrFrame;
    }

    /**
     * @return the mPullRefreshHelper
     */
    public PullRefreshHelper getPullRefreshHelper() {
        return this.mPullRefreshHelper;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the list rather than the content view passed in, so a pull starts only when the
        // ListView cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.mListView, header);
    }

    /**
     * Default selection and click callbacks do nothing; the long-click variants return false so
     * the event is not consumed.
     */
    @Override
    public void onSectionSelected(int section) {
    }

    @Override
    public void onSectionClick(int section) {
    }

    @Override
    public boolean onSectionLongClick(int section) {
        return false;
    }

    @Override
    public void onItemSelected(int section, int position) {
    }

    @Override
    public void onItemClick(int section, int position) {
    }

    @Override
    public boolean onItemLongClick(int section, int position) {
        return false;
    }

    @Override
    public void onNothingSelected() {
    }

}
