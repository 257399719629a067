/*
 * Base fragment that implements Constants and returns false from handleMessage for every message,
 * handling none itself.
 */
package com.calvatro.gravidasafe.common.ui;

import android.os.Message;

import com.veltenor.lykit.fragment.BaseFragment;
import com.calvatro.gravidasafe.common.Constants;

public abstract class GSFragment extends BaseFragment implements Constants {

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
