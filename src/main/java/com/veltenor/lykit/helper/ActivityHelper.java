package com.veltenor.lykit.helper;

import android.app.Activity;
import android.os.Build;

public class ActivityHelper {

	/**
	 * False for null or, from API 17, a destroyed activity.
	 */
	public static boolean isAlive(Activity activity) {
		return activity != null && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
	}

	/**
	 * Alive and not finishing, so windows such as dialogs may still be shown on it.
	 */
	public static boolean isActive(Activity activity) {
		return isAlive(activity) && !activity.isFinishing();
	}
}
