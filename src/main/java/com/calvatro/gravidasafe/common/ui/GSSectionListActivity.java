/*
 * Pinned-section counterpart of GSListActivity with the same cached empty view, the same
 * common_bg1 refresh background and registration of code 10001, whose arrival dismisses the
 * waiting dialog.
 */
package com.calvatro.gravidasafe.common.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.veltenor.lykit.fragment.PinnedListActivity;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.Constants;

public abstract class GSSectionListActivity extends PinnedListActivity implements Constants {

    /**
     * Passed to registerMessages in onCreate; it must list every code for which handleMessage
     * returns true.
     */
    private static final int[] messages = {
            10001
    };

    /**
     * Null until the first getEmptyView call, then reused, so the inflate happens once per
     * activity instance.
     */
    private View mEmptyView;

    @Override
    protected View getEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_view, null);
        }
        return mEmptyView;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean result = true;

        switch (msg.what) {
            case 10001:
                // 消失掉等待弹窗
                dismissWaitingDialog();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void initView() {
        super.initView();
        getPullRefreshHelper().getRefreshView().setBackgroundColor(getResources().getColor(R.color.common_bg1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(messages);
    }

}
