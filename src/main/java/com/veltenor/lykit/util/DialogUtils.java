/*
 * Wraps contexts in the dialog theme and shows a titled list dialog built with
 * CustomAlertDialog.Builder that a tap outside cancels; ToastUtils also uses the theme wrapper.
 */
package com.veltenor.lykit.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import com.veltenor.lykit.R;
import com.veltenor.lykit.widget.CustomAlertDialog;

/**
 * 弹框助手
 */
public class DialogUtils {

	public static Context wrapWithDialogTheme(Context context) {
		return wrapWithTheme(context, R.style.LYAppThemes_Dialog);
	}

	public static Context wrapWithTheme(Context context, int themeId) {
		return new ContextThemeWrapper(context, themeId);
	}

	/**
	 * Returns without showing anything for a null context or a null or empty item array.
	 */
	public static void showListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
		if (context == null || items == null || items.length == 0) {
			return;
		}
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(wrapWithDialogTheme(context));
		// The dialog created here is not kept; the one shown comes from the second create call.
		builder.setTitle("请选择").create();
		builder.setItems(items, listener);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
