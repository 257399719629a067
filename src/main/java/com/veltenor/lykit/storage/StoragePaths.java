/*
 * Resolves the app's files, cache and image directories through init, preferring external storage
 * and falling back to internal storage, and hands them out as static strings.
 */
package com.veltenor.lykit.storage;

import android.content.Context;

import com.veltenor.lykit.util.FileUtils;
import com.veltenor.lykit.util.StringUtils;

import java.io.File;

public class StoragePaths {

	/**
	 * All paths stay null until init has run.
	 */
	private static String filesPath;
	private static String cachePath;
	private static String imagePath;
	
	public static String getFilesPath(){
		return filesPath;
	}
	
	public static boolean init(Context context){
		//get files path
		File file = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is not available, which selects
		// internal storage instead.
		if(file!=null){
			filesPath = file.getAbsolutePath();
		}else{
			filesPath = context.getFilesDir().getAbsolutePath();
		}
		//get cache path
		file = context.getExternalCacheDir();
		if(file!=null){
			cachePath = file.getAbsolutePath();
		}else{
			cachePath = context.getCacheDir().getAbsolutePath();
		}
		cachePath = FileUtils.ensureDir(cachePath);
		
		// The image directory is a subfolder of the files path, so it follows the same choice
		// between external and internal storage.
		imagePath = FileUtils.ensureDir(filesPath+"/image");
		
		return !StringUtils.isEmpty(filesPath) 
				&& !StringUtils.isEmpty(cachePath) 
				&& !StringUtils.isEmpty(imagePath);
	}
	
	public static String getCacheDir(){
		return cachePath;
	}

	public static String getImagePath(){
		// Runs ensureDir again on each call but returns the stored path, not ensureDir's result.
		FileUtils.ensureDir(imagePath);
		return imagePath;
	}
}
