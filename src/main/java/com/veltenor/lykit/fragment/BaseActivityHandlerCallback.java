/*
 * Callback for BaseActivity's handler that handles the internal show-dialog, waiting-timeout and
 * toast messages itself and passes every other message id to the activity's handleMessage.
 */
package com.veltenor.lykit.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.veltenor.lykit.core.Logger;
import com.veltenor.lykit.helper.ActivityHelper;
import com.veltenor.lykit.util.ToastUtils;
import com.veltenor.lykit.widget.WaitingDialog;

class BaseActivityHandlerCallback implements Handler.Callback{

	final BaseActivity activity;
	
	BaseActivityHandlerCallback(BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Internal ids always report the message as handled; only other ids take the activity's
		// answer.
		boolean result = true;
		switch (msg.what) {
		case BaseActivity.MSG_SHOW_DIALOG:
			Dialog dialog = (Dialog)msg.obj;
			if(ActivityHelper.isActive(activity)){
				if(dialog != null){
					Logger.log("show dialog");
					dialog.show();
				}
			}
			break;
		case BaseActivity.MSG_WAITING_DIALOG_TIMEOUT:
			if(ActivityHelper.isActive(activity)){
				// Closes the dialog without removing other messages, then notifies the callback
				// passed as obj, if there is one; nothing happens once the activity is inactive.
				activity.dismissDialog();
				if(msg.obj != null){
					((WaitingDialog.TimeoutCallback)msg.obj).onWaitingTimeout();
				}
			}
			break;
		case BaseActivity.MSG_SHOW_TOAST:
			ToastUtils.showToast(activity.getContext(), (String)msg.obj, Toast.LENGTH_SHORT);
			break;
		default:
			result = activity.handleMessage(msg);
			break;
		}
		return result;
	}
}
