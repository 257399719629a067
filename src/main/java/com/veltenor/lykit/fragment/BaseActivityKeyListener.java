/*
 * Dialog key listener that sends each key event on the dialog to the activity's onKeyDown, so Back
 * on a waiting dialog finishes the activity.
 */
package com.veltenor.lykit.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BaseActivityKeyListener implements DialogInterface.OnKeyListener{

	final BaseActivity activity;
	
	BaseActivityKeyListener(BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return activity.onKeyDown(keyCode, event);
	}
}
