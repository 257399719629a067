package com.calvatro.gravidasafe.common.enums;

/**
 * 消息内容类型
 */
public enum MediaType {
    TEXT, IMAGE
}
