/*
 * Shows toasts from a resource id or from text, with a short duration unless one is given; every
 * toast is made with a context that DialogUtils has wrapped in the dialog theme.
 */
package com.veltenor.lykit.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class ToastUtils {

	public static void showToast(Context context, int resId) {
		Resources resources = context.getResources();
		CharSequence text = resources.getText(resId);
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, CharSequence text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, CharSequence text, int duration) {
		Toast.makeText(DialogUtils.wrapWithDialogTheme(context), text, duration).show();
	}

}
