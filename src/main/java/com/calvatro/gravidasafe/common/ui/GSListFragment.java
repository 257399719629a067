/*
 * Base list fragment that lazily inflates and caches one empty view from common_empty_view and
 * sets the pull-to-refresh view background to common_bg1 after the base initView has run.
 */
package com.calvatro.gravidasafe.common.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltenor.lykit.fragment.BaseListFragment;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.Constants;

public abstract class GSListFragment extends BaseListFragment implements Constants {

    private View mEmptyView;

    @Override
    protected View getEmptyView() {
        if (mEmptyView == null) {
            // Inflated with a null root, so the view is not attached here and the activity only
            // supplies the context.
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
