/*
 * Fragment counterpart of PinnedListActivity: onCreateView inflates common_group_list_layout and
 * calls initView on it at once, so the PinnedHeaderListView, PtrFrameLayout and PullRefreshHelper
 * are set by the time the view is returned. initView attaches the subclass's SectionedAdapter and
 * builds the helper from the view hooks and refresh flags, with the host activity as context and
 * this fragment as callback. Before onCreateView the getters return null.
 */
package com.veltenor.lykit.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltenor.lykit.R;
import com.veltenor.lykit.common.AdapterCallbacks;
import com.veltenor.lykit.helper.PullRefreshHelper;
import com.veltenor.lykit.widget.PinnedHeaderListView;
import com.veltenor.lykit.widget.SectionedAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class PinnedListFragment<T extends SectionedAdapter> extends BaseFragment implements AdapterCallbacks {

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

    /**
     * Called from onCreateView with the freshly inflated root, before it is attached, so lookups
     * go through root. An override must keep these assignments, since the getters and
     * checkCanDoRefresh read the fields.
     */
    protected void initView(ViewGroup root) {
        // The cast requires the list view in the layout to be a PinnedHeaderListView; any other
        // type throws ClassCastException.
        this.mListView = (PinnedHeaderListView) root.findViewById(android.R.id.list);
        this.mPtrFrame = (PtrFrameLayout) root.findViewById(R.id.ptrFrame);
        // getAdapter is called only here; the subclass must keep its own reference to reach the
        // attached adapter.
        mListView.setAdapter(getAdapter());
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        // The hooks are read once, so later changes to what they return have no effect.
        this.mPullRefreshHelper = new PullRefreshHelper.Builder(this.getActivity())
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // and the container is left unused.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.common_group_list_layout, null);
        this.initView(rootView);
        return rootView;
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
