/*
 * Decodes, downsamples, compresses and recycles bitmaps, turning out-of-memory errors during
 * allocation or decoding into a logged null result. compressToFile chains the other methods.
 * decodeSampled reads the image bounds and then decodes at a reduced sample size. The result is
 * re-encoded as JPEG at falling quality until it fits a size limit, the bitmap is recycled, and
 * the bytes are written into the app's external cache directory.
 */
package com.veltenor.lykit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.veltenor.lykit.core.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapUtils {

	/**
	 * Returns null instead of throwing when the allocation runs out of memory.
	 */
	public static Bitmap createBitmap(int width, int height, Config config) {
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError e) {
			Logger.error(e.getLocalizedMessage());
		}
		return bitmap;
	}

	public static Bitmap decodeSampled(String pathName, int reqWidth, int reqHeight, int density) {
		Options options = new Options();
		options.inDensity = density;
		// The first pass fills only outWidth and outHeight and decodes no pixels.
		options.inJustDecodeBounds = true;
		decodeFile(pathName, options);

		int width = options.outWidth;
		int height = options.outHeight;

		// Example: a 4000x3000 image requested at 1000x1000 gives ratios 4 and 3, so the larger,
		// 4, becomes inSampleSize and the decode comes out at about 1000x750.
		int widthRatio = (int) Math.ceil(width / (float) reqWidth);
		int heightRatio = (int) Math.ceil(height / (float) reqHeight);
		if (widthRatio > 1 || heightRatio > 1) {
			if (widthRatio > heightRatio) {
				options.inSampleSize = widthRatio;
			} else {
				options.inSampleSize = heightRatio;
			}
		}
		// The second pass decodes the pixels with the chosen sample size.
		options.inJustDecodeBounds = false;

		return decodeFile(pathName, options);
	}

	public static Bitmap decodeFile(String pathName, Options options) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(pathName, options);
		} catch (OutOfMemoryError e) {
			Logger.error(e.getLocalizedMessage());
		}
		return bitmap;
	}

	/**
	 * 压缩某个图片
	 * 
	 * @param context
	 * 
	 * @param filePath
	 *            图片路径
	 * @param reqWidth
	 *            目标宽
	 * @param reqHeight
	 *            目标高
	 * @param displayDensity
	 *            屏幕像素密度
	 * @param maxSize
	 *            目标文件大小
	 * @return 压缩后文件地址
	 */
	public static String compressToFile(Context context, String filePath, int reqWidth, int reqHeight, int displayDensity, int maxSize) {
		if (context == null || StringUtils.isEmpty(filePath) || maxSize == 0) {
			return null;
		}
		Bitmap bitmap = decodeSampled(filePath, reqWidth, reqHeight, displayDensity);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		FileOutputStream fileOutputStream = null;
		String newFilePath = null;
		int quality = 100;
		// Quality starts at 90 and drops by 10 until the JPEG is at most maxSize KB or quality
		// reaches 0; because of integer division, 2047 bytes counts as 1 KB.
		do {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		} while (quality > 0 && baos.toByteArray().length / 1024 > maxSize);
		BitmapUtils.recycle(bitmap);

		// The output path is the external cache directory plus the source's file name, so sources
		// with the same name share one output file.
		newFilePath = context.getExternalCacheDir().getPath() + File.separator + FileUtils.getFileName(filePath);
		try {
			fileOutputStream = new FileOutputStream(newFilePath);
			baos.writeTo(fileOutputStream);
		} catch (Exception e) {
			Logger.error(e.getLocalizedMessage());
		} finally {
			closeQuietly(baos);
			// fileOutputStream is still null when its constructor threw; the path is returned in
			// that case too.
			if (fileOutputStream != null) {
				closeQuietly(fileOutputStream);
			}
		}
		return newFilePath;
	}

	/**
	 * Does nothing for a null or already recycled bitmap, so a second call is harmless.
	 */
	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && bitmap.isRecycled() == false) {
			bitmap.recycle();
			System.gc();
		}
	}

	private static void closeQuietly(OutputStream s) {
		try {
			s.flush();
			s.close();
		} catch (Exception e) {
			Logger.error(e.getLocalizedMessage());
		}
	}

}
