package com.veltenor.lykit.util;

import java.util.Collection;

/**
 * Null and empty collections both count as empty.
 */
public class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
