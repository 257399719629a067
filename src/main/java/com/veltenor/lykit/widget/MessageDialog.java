package com.veltenor.lykit.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.veltenor.lykit.R;

/**
 * A confirm dialog in the library's dialog theme. A button with a null listener just dismisses it.
 */
public class MessageDialog{

	public static class Builder extends AlertDialog.Builder{

		public Builder(Context context){
			super(context, R.style.LYAppThemes_Dialog);
		}
	}
}
