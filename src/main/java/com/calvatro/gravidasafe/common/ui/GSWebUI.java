/*
 * Concrete web activity that handles no messages itself and leaves all view setup to the base web
 * activity.
 */
package com.calvatro.gravidasafe.common.ui;

import android.os.Message;

import com.veltenor.lykit.fragment.BaseWebActivity;

public class GSWebUI extends BaseWebActivity {

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
