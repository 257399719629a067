package com.calvatro.gravidasafe.common.helper;

import com.veltenor.lykit.util.DateUtils;
import com.veltenor.lykit.util.StringUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * 孕期日期换算：预产期为末次月经后 280 天。
 */
public class DatumHelper {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * 预产期 → 末次月经日期；空或无法解析时返回 ""。
     */
    public static String due2Menses(String dueDate) {
        if (StringUtils.isEmpty(dueDate)) {
            return "";
        }
        try {
            return DateUtils.format(DateUtils.addDays(DateUtils.parse(dueDate, PATTERN), -280), PATTERN);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 末次月经日期 → 孕周，如 "孕12周3天"；空或无法解析时返回 ""。
     */
    public static String menses2Title(String mensesDate) {
        long days = pregnancyDays(mensesDate);
        return days < 0 ? "" : "孕" + days / 7 + "周" + days % 7 + "天";
    }

    /**
     * 末次月经至今天的天数；空或无法解析时返回 -1。
     */
    public static long pregnancyDays(String mensesDate) {
        if (StringUtils.isEmpty(mensesDate)) {
            return -1;
        }
        try {
            Date today = DateUtils.parse(DateUtils.format(new Date(), PATTERN), PATTERN);
            return Math.round((today.getTime() - DateUtils.parse(mensesDate, PATTERN).getTime()) / 86400000.0);
        } catch (ParseException e) {
            return -1;
        }
    }
}
