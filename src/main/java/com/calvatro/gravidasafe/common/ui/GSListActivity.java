/*
 * Base list activity that adds a shared empty view, a common_bg1 background for the
 * pull-to-refresh view and GSActivity's waiting-dialog handling: code 10001 is registered in
 * onCreate and dismisses the dialog in handleMessage.
 */
package com.calvatro.gravidasafe.common.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.veltenor.lykit.fragment.BaseListActivity;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.Constants;

public abstract class GSListActivity extends BaseListActivity implements Constants {

    private static final int[] messages = {
            10001
    };
    /**
     * Null until the first getEmptyView call, then returned on every later call, so each activity
     * instance inflates the empty view only once.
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
        // Registers the codes handleMessage switches on; the array and the case label must change
        // together.
        registerMessages(messages);
    }

}
