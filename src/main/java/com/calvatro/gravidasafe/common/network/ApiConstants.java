package com.calvatro.gravidasafe.common.network;

import java.util.concurrent.TimeUnit;

/**
 * Api常量
 */
public interface ApiConstants {

    /**
     * http连接超时
     */
    long HTTP_CONNECT_TIMEOUT = 30;

    /**
     * http读取超时
     */
    long HTTP_READ_TIMEOUT = 30;

    /**
     * 时间单位
     */
    TimeUnit TIME_UNIT = TimeUnit.SECONDS;

}
