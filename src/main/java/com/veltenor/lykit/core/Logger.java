package com.veltenor.lykit.core;

import android.util.Log;

/**
 * The library's one log. Debug output goes through the switch set by init; errors are always
 * written. Null tags and messages are allowed, since callers pass getLocalizedMessage().
 */
public class Logger {

	private static boolean sDebug;
	private static int sLevel = Log.VERBOSE;
	private static String sTag = "lykit";

	/**
	 * @param debug whether log writes anything
	 * @param level the lowest android.util.Log priority log writes; below VERBOSE (e.g. -1) allows all
	 * @param tag the default tag
	 */
	public static void init(boolean debug, int level, String tag){
		sDebug = debug;
		sLevel = level;
		if(tag != null){
			sTag = tag;
		}
	}

	public static void log(String msg){
		log(sTag, msg);
	}

	/**
	 * @param force write even when the debug switch is off
	 */
	public static void log(String msg, boolean force){
		if(force || isLoggable()){
			Log.d(sTag, String.valueOf(msg));
		}
	}

	public static void log(String tag, String msg){
		if(isLoggable()){
			Log.d(tag == null ? sTag : tag, String.valueOf(msg));
		}
	}

	public static void error(String msg){
		error(sTag, msg);
	}

	public static void error(String tag, String msg){
		Log.e(tag == null ? sTag : tag, String.valueOf(msg));
	}

	private static boolean isLoggable(){
		return sDebug && sLevel <= Log.DEBUG;
	}
}
