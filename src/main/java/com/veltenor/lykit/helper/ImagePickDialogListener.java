package com.veltenor.lykit.helper;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The list in ImagePickHelper.pickImage: 0 takes a photo, 1 picks one from the gallery.
 */
class ImagePickDialogListener implements DialogInterface.OnClickListener {

	final Activity activity;

	ImagePickDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			ImagePickHelper.takePhoto(activity);
		} else {
			ImagePickHelper.choosePhoto(activity);
		}
	}
}
