package com.veltenor.lykit.helper;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarHelper {

	/**
	 * Turns the translucent status bar on or off; it exists from API 19 and is ignored before.
	 */
	public static void setTranslucentStatus(Activity activity, boolean translucent) {
		if (Build.VERSION.SDK_INT >= 19) {
			if (translucent) {
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			} else {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}
	}
}
