package com.veltenor.lykit.helper.image;

public interface OnImagePickListener {

	/**
	 * @param path the picked image as a file path
	 */
	void onImagePicked(String path);
}
