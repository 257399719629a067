/*
 * Passes each message from BaseFragment's main-looper Handler to the fragment's handleMessage,
 * returning whether the fragment handled it.
 */
package com.veltenor.lykit.fragment;

import android.os.Handler;
import android.os.Message;

class FragmentHandlerCallback implements Handler.Callback {

	final BaseFragment fragment;

	FragmentHandlerCallback(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return fragment.handleMessage(msg);
	}
}
