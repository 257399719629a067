/*
 * Reads and writes strings and booleans in one app-private SharedPreferences file named by
 * PREF_NAME. Each call looks the file up again. The put methods write synchronously with commit
 * and return whether the write succeeded. Missing keys read as null, false or the given default.
 */
package com.veltenor.lykit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Preference Helper
 */
public class PreferenceUtils {

	/**
	 * Public and non-final, so assigning it sends all later reads and writes to another file.
	 */
	public static String PREF_NAME = "LWCommon";

	public static String getString(Context context, String key) {
		return getStringOrDefault(context, key, null);
	}

	public static boolean putString(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString(key, value);
		// commit blocks until the value is stored and reports success.
		return editor.commit();
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	public static String getStringOrDefault(Context context, String key, String defaultValue) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return pref.getString(key, defaultValue);
	}

	public static boolean getBoolean(Context context, String key) {
		return getBooleanOrDefault(context, key, false);
	}

	public static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return pref.getBoolean(key, defaultValue);
	}

}
