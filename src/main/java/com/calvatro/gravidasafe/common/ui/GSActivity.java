/*
 * Base activity for these screens: on creation it registers message code 10001 and tints the
 * status and navigation bars, and its handleMessage dismisses the waiting dialog when that code
 * arrives. Subclasses inherit both behaviours along with the Constants interface.
 */
package com.calvatro.gravidasafe.common.ui;

import android.os.Bundle;
import android.os.Message;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.veltenor.lykit.fragment.BaseActivity;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.Constants;

public abstract class GSActivity extends BaseActivity implements Constants {

    /**
     * Codes passed to registerMessages in onCreate; keep this list and the case labels in
     * handleMessage in step when adding a code.
     */
    private static final int[] messages = {
            10001
    };

    @Override
    protected boolean handleMessage(Message msg) {
        // Starts true and is cleared only in the default branch, so the result is true for 10001
        // and false for any other code.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(messages);

        //沉浸式状态栏
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // The tint colour, the navigation bar resource and the tint drawable all use
        // common_actionbar_bg, so both bars get one colour.
        tintManager.setTintColor(getResources().getColor(R.color.common_actionbar_bg));
        tintManager.setNavigationBarTintResource(R.color.common_actionbar_bg);
        tintManager.setTintDrawable(getResources().getDrawable(R.color.common_actionbar_bg));
    }

}
