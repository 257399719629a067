package com.calvatro.gravidasafe.common.enums;

/**
 * 聊天消息方向
 */
public enum Direction {
    DOCTOR2GRAVIDA, GRAVIDA2DOCTOR
}
