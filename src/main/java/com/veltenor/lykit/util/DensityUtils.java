/*
 * Converts dp to pixels by multiplying by the display density; a null context yields -1.
 */
package com.veltenor.lykit.util;

import android.content.Context;

public class DensityUtils {

	public static float dpToPx(Context context, float dpValue) {
		if (context == null) {
			return -1;
		}
		return dpValue * context.getResources().getDisplayMetrics().density;
	}

}
