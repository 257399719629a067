package com.veltenor.lykit.util;

import com.veltenor.lykit.core.Logger;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class StringUtils {

	/**
	 * Whether is null or 0 length string.
	 *
	 * @param string
	 * @return
	 */
	public static boolean isEmpty(CharSequence string) {
		return string == null || string.length() == 0;
	}

	/**
	 * Whether is null or empty or whitespace lines string.
	 *
	 * @param string
	 * @return
	 */
	public static boolean isBlank(String string) {
		// Only null, empty or whitespace-only strings count as blank.
		return string == null || string.trim().length() == 0;
	}

	/**
	 * Whether is same char sequence.
	 *
	 * @param actual
	 * @param expected
	 * @return
	 */
	public static boolean isEqual(String actual, String expected) {
		return ObjectUtils.isEqual(actual, expected);
	}

	/**
	 * 文本MD5加密
	 * 
	 * @param plainText
	 * @return
	 */
	public static String md5(String plainText) {
		MessageDigest instance;
		try {
			// Returns an empty string if the digest cannot be created.
			instance = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			Logger.error(e.getLocalizedMessage());
			return "";
		}
		// The text is hashed as its UTF-8 bytes, as a standard MD5 of the text is.
		byte[] byteArray = plainText.getBytes(Charset.forName("UTF-8"));
		byte[] md5Bytes = instance.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = md5Bytes[i] & 0xff;
			// Pads to two hex digits so the result is always 32 characters.
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}
}
