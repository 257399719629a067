package com.calvatro.gravidasafe.common.enums;

/**
 * 医生认证状态
 */
public enum Attestation {
    UNATTESTED, PENDING, UNSIGNED, UNACTIVATED, APPROVED
}
