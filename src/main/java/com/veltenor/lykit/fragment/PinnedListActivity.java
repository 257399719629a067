/*
 * Base activity for a sectioned list with pinned headers inside a pull-to-refresh PtrFrameLayout,
 * taken from common_group_list_layout. onCreate sets that layout, and initView then finds the
 * PinnedHeaderListView and frame, attaches the subclass's SectionedAdapter and builds a
 * PullRefreshHelper from the head, foot and empty view hooks and the two refresh flags, with this
 * activity as callback. initView relies on the layout from onCreate, since neither view can be
 * found without it. The AdapterCallbacks methods default to doing nothing, and subclasses override
 * only what they need.
 */
package com.veltenor.lykit.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.veltenor.lykit.R;
import com.veltenor.lykit.common.AdapterCallbacks;
import com.veltenor.lykit.helper.PullRefreshHelper;
import com.veltenor.lykit.widget.PinnedHeaderListView;
import com.veltenor.lykit.widget.SectionedAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class PinnedListActivity<T extends SectionedAdapter> extends BaseActivity implements AdapterCallbacks {

    private PinnedHeaderListView mListView;
    private PtrFrameLayout mPtrFrame;
    private PullRefreshHelper mPullRefreshHelper;

    /**
     * 返回{@link ListView}上方展示的视图。
     */
    protected View getHeadView() {
        return null;
    }

    /**
     * 返回{@link ListView}下方展示的视图。
     */
    protected View getFootView() {
        return null;
    }

    /**
     * 当{@link ListView}数据列表为空时显示的视图。
     */
    protected View getEmptyView() {
        return null;
    }

    /**
     * 控制{@link ListView}是否可以下拉刷新。默认为{@code true}。
     */
    protected boolean canRefresh() {
        return true;
    }

    /**
     * 控制{@link ListView}是否任页面启动即刷新数据列表。默认为{@code true}。
     */
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initView() {
        // The cast requires the list view in common_group_list_layout to be a
        // PinnedHeaderListView; any other type throws ClassCastException.
        this.mListView = (PinnedHeaderListView) this.findViewById(android.R.id.list);
        this.mPtrFrame = (PtrFrameLayout) this.findViewById(R.id.ptrFrame);
        // getAdapter is called only here, and the adapter is bound before the helper is built; the
        // subclass must keep its own reference to reach it later.
        mListView.setAdapter(getAdapter());
        // Each hook is read once, so later changes to what they return have no effect.
        this.mPullRefreshHelper = new PullRefreshHelper.Builder(this)
                .setListView(mListView)
                .setPtrFrame(mPtrFrame)
                .setEmptyView(getEmptyView())
                .setHeadView(getHeadView())
                .setFootView(getFootView())
                .setAutoRefresh(autoRefresh())
                .setCanRefresh(canRefresh())
                .setCallback(this)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_group_list_layout);
    }

    protected abstract T getAdapter();

    /**
     * @return the mListView
     */
    protected ListView getListView() {
        // Returned typed as a plain ListView, so callers needing PinnedHeaderListView methods must
        // cast.
        return this.mListView;
    }

    /**
     * @return the mPtrFrame
     */
    protected PtrFrameLayout getPtrFrame() {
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
        // list cannot scroll further up.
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
