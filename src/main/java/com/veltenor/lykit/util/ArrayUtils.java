/*
 * True for a null array or one of length zero.
 */
package com.veltenor.lykit.util;

public class ArrayUtils {

	public static <V> boolean isEmpty(V[] array) {
		return array == null || array.length == 0;
	}

}
