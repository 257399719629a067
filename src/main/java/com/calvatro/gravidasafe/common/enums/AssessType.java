package com.calvatro.gravidasafe.common.enums;

/**
 * 评估结果等级
 */
public enum AssessType {
    GREEN, YELLOW, ORANGE, RED, VOILET
}
