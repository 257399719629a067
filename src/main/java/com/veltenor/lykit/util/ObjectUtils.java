/*
 * Null-safe equality: two nulls are equal, and otherwise actual.equals(expected) decides.
 */
package com.veltenor.lykit.util;

public class ObjectUtils {

	public static boolean isEqual(Object actual, Object expected) {
		return actual == expected || (actual == null ? expected == null : actual.equals(expected));
	}

}
