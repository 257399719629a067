package com.veltenor.lykit.util;

import java.io.File;

public class FileUtils {

	/**
	 * 取出全路径中的文件名称，路径末尾无斜杠（/）时，作为文件名处理。
	 */
	public static String getFileName(String filePath) {
		// Null or empty input is returned unchanged; a path without a separator is returned whole.
		String result = filePath;
		if (!StringUtils.isEmpty(filePath)) {
			int index = filePath.lastIndexOf(File.separator);
			if (index != -1) {
				result = filePath.substring(index + 1);
			}
		}
		return result;
	}

	/**
	 * Makes the directory and its parents if needed.
	 *
	 * @return the path if the directory exists afterwards, else null
	 */
	public static String ensureDir(String dirPath) {
		if (StringUtils.isEmpty(dirPath)) {
			return null;
		}
		File dir = new File(dirPath);
		dir.mkdirs();
		return dir.isDirectory() ? dirPath : null;
	}

	/**
	 * 递归删除文件/文件夹
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean deleteRecursively(String filePath) {
		// A blank path or a missing file counts as already deleted.
		if (StringUtils.isBlank(filePath)) {
			return true;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			return true;
		}
		if (file.isFile()) {
			return file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			// A directory that cannot be listed is left to its own delete.
			if (files == null) {
				return file.delete();
			}
			// Only this directory's own deletion result is returned; failures on its children are
			// not reported.
			for (File sf : files) {
				if (sf.isFile()) {
					sf.delete();
				} else if (sf.isDirectory()) {
					deleteRecursively(sf.getAbsolutePath());
				}
			}
			return file.delete();
		}
		return false;
	}

}
