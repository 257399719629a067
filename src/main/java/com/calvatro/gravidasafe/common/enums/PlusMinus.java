package com.calvatro.gravidasafe.common.enums;

/**
 * 收支方向
 */
public enum PlusMinus {
    PLUS, MINUS
}
