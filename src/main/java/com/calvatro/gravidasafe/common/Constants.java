package com.calvatro.gravidasafe.common;

/**
 * 应用常量（消息码与参数名在使用处直接写出）。
 */
public interface Constants {
}
