package com.veltenor.lykit.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.veltenor.lykit.R;

/**
 * A list or message dialog in the library's dialog theme.
 */
public class CustomAlertDialog{

	public static class Builder extends AlertDialog.Builder{

		public Builder(Context context){
			super(context, R.style.LYAppThemes_Dialog);
		}
	}
}
