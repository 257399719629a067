package com.veltenor.lykit.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * State of this app's own process, as the ActivityManager reports it.
 */
public class ProcessHelper {

	/**
	 * @return this process's name (the package name for the main process), or null if not listed
	 */
	public static String getProcessName(Context context) {
		ActivityManager.RunningAppProcessInfo info = getMyProcess(context);
		return info == null ? null : info.processName;
	}

	/**
	 * Whether this app is in the foreground, i.e. the user sees one of its activities.
	 */
	public static boolean isForeground(Context context) {
		ActivityManager.RunningAppProcessInfo info = getMyProcess(context);
		return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	private static ActivityManager.RunningAppProcessInfo getMyProcess(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			int pid = Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info;
				}
			}
		}
		return null;
	}
}
