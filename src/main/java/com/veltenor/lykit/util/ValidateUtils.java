package com.veltenor.lykit.util;

public class ValidateUtils {

	/**
	 * A mainland mobile number: 11 digits starting with 1, surrounding blanks ignored.
	 */
	public static boolean isPhone(String phone) {
		return phone != null && phone.trim().matches("1\\d{10}");
	}

	/**
	 * Exactly length digits.
	 */
	public static boolean isVerifyCode(String code, int length) {
		return code != null && code.matches("\\d{" + length + "}");
	}
}
