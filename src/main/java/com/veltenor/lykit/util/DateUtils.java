/*
 * Formats and parses dates with SimpleDateFormat patterns, shows parsed dates in the device's
 * date-time style, computes ages and day offsets, and compares calendar days. format and parse
 * throw NullPointerException for null or empty input. The Context-based format and getAge return
 * the input or 0 when parsing fails. addDays and the isSameDay methods log exceptions and return
 * null or false.
 */
package com.veltenor.lykit.util;

import android.content.Context;

import com.veltenor.lykit.core.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	public static String format(Date date, String format) {
		if (date == null || format == null || format.isEmpty()) {
			throw new NullPointerException("input date or format is null or empty!");
		}
		// A new SimpleDateFormat is made on each call, using the default locale and time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(date);
	}

	public static Date parse(String date, String format) throws ParseException {
		if (date == null || date.isEmpty() || format == null || format.isEmpty()) {
			throw new NullPointerException("input date or format is null or empty!");
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.parse(date);
	}

	/**
	 * Parses date with pattern and formats it for display in the device's date and time style.
	 * Null or empty input is returned as it is, and so is a date that does not parse.
	 */
	public static String format(Context context, String date, String pattern) {
		if (date == null || date.isEmpty()) {
			return date;
		}
		try {
			return android.text.format.DateUtils.formatDateTime(context, parse(date, pattern).getTime(),
					android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR
							| android.text.format.DateUtils.FORMAT_SHOW_TIME);
		} catch (ParseException e) {
			Logger.error(e.getLocalizedMessage());
			return date;
		}
	}

	/**
	 * Full years from birthday to today; 0 for a null, empty or unparsable birthday.
	 */
	public static int getAge(Context context, String birthday, String pattern) {
		if (birthday == null || birthday.isEmpty()) {
			return 0;
		}
		Calendar birth = Calendar.getInstance();
		try {
			birth.setTime(parse(birthday, pattern));
		} catch (ParseException e) {
			Logger.error(e.getLocalizedMessage());
			return 0;
		}
		Calendar today = Calendar.getInstance();
		// Example: born in September of some year Y and checked in March of Y+24, the year
		// difference of 24 drops to 23, because March comes before September.
		int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// One year less until this year's birthday has come.
		if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
						&& today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	public static Date addDays(Date base, int amount) {
		return addField(base, Calendar.DATE, amount);
	}

	/**
	 * Used by addDays; any exception, such as one from a null base, is logged and yields null.
	 */
	private static Date addField(Date base, int field, int amount) {
		Date result = null;
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(base);
			calendar.add(field, amount);
			result = calendar.getTime();
		} catch (Exception e) {
			Logger.error(e.getLocalizedMessage());
		}
		return result;
	}

	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		// Starts true and is cleared when the era, year or day of year differ; a null calendar
		// throws inside the try and gives false.
		boolean result = true;
		try {
			// Day of year alone repeats every year, so era and year are compared as well.
			if (cal1.get(Calendar.ERA) != cal2.get(Calendar.ERA) || cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR) || cal1.get(Calendar.DAY_OF_YEAR) != cal2.get(Calendar.DAY_OF_YEAR)) {
				result = false;
			}
		} catch (Exception e) {
			Logger.error(e.getLocalizedMessage());
			result = false;
		}
		return result;
	}

	public static boolean isSameDay(Date date1, Date date2) {
		boolean result = false;
		try {
			// Both dates are placed in the default time zone, so two instants match when they fall
			// on the same local calendar date.
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(date1);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(date2);
			result = isSameDay(cal1, cal2);
		} catch (Exception e) {
			Logger.error(e.getLocalizedMessage());
		}
		return result;
	}

}
