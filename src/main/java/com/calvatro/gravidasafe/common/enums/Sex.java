package com.calvatro.gravidasafe.common.enums;

/**
 * 性别
 */
public enum Sex {
    MALE, FEMALE
}
