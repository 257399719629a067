package com.calvatro.gravidasafe.common.enums;

/**
 * 验证码用途
 */
public enum VerifyType {
    REGISTER, RESET
}
