/*
 * Pinned-section counterpart of GSListFragment: it caches one empty view inflated from
 * common_empty_view and paints the refresh view with common_bg1 after the base initView.
 */
package com.calvatro.gravidasafe.common.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltenor.lykit.fragment.PinnedListFragment;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.Constants;

public abstract class GSSectionListFragment extends PinnedListFragment implements Constants {

    private View mEmptyView;

    @Override
    protected View getEmptyView() {
        if (mEmptyView == null) {
            // Built from the host activity with a null root, then kept in mEmptyView for every
            // later call.
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null);
        }
        return mEmptyView;
    }

    @Override
    protected void initView(ViewGroup view) {
        super.initView(view);
        getPullRefreshHelper().getRefreshView().setBackgroundColor(getResources().getColor(R.color.common_bg1));
    }

}
