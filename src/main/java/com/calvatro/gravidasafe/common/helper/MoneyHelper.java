package com.calvatro.gravidasafe.common.helper;

import android.content.Context;

import java.util.Locale;

/**
 * 金额显示：服务器以分为单位，显示为保留两位小数的元。
 */
public class MoneyHelper {

    public static String parseMoney(Context context, int fen) {
        return String.format(Locale.CHINA, "%.2f", fen / 100.0);
    }
}
