package com.veltenor.lykit.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.veltenor.lykit.core.Logger;
import com.veltenor.lykit.helper.image.OnImagePickListener;
import com.veltenor.lykit.storage.StoragePaths;
import com.veltenor.lykit.util.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the gallery; the result comes back from onActivityResult as a
 * file path in StoragePaths.getImagePath().
 */
public class ImagePickHelper {

	private static final int REQUEST_TAKE_PHOTO = 0x7101;
	private static final int REQUEST_CHOOSE_PHOTO = 0x7102;

	/**
	 * The file the camera writes into, kept until its result arrives.
	 */
	private static String photoPath;

	public static void takePhoto(Activity activity) {
		File file = newImageFile();
		photoPath = file.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}

	public static void choosePhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
	}

	/**
	 * Lets the user choose between the camera and the gallery.
	 */
	public static void pickImage(Activity activity) {
		DialogUtils.showListDialog(activity, new String[]{"拍照", "从相册选择"}, new ImagePickDialogListener(activity));
	}

	/**
	 * Ignores request codes that are not ours and cancelled picks.
	 */
	public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnImagePickListener listener) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		String path = null;
		if (requestCode == REQUEST_TAKE_PHOTO) {
			path = photoPath;
		} else if (requestCode == REQUEST_CHOOSE_PHOTO && data != null) {
			path = getFilePath(activity, data.getData());
		}
		if (path != null) {
			listener.onImagePicked(path);
		}
	}

	/**
	 * A file URI gives its path; a content URI is copied into a new file in the image directory.
	 */
	private static String getFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File file = newImageFile();
		try (InputStream in = context.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Logger.error(e.getLocalizedMessage());
			return null;
		}
	}

	private static File newImageFile() {
		return new File(StoragePaths.getImagePath(), "IMG_" + System.currentTimeMillis() + ".jpg");
	}
}
