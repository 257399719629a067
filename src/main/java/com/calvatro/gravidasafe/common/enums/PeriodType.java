package com.calvatro.gravidasafe.common.enums;

/**
 * 孕期阶段
 */
public enum PeriodType {
    ALL, EARLY, MIDDLE, LATE
}
