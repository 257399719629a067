package com.calvatro.gravidasafe.common.enums;

/**
 * 账户记录来源：订单、提现
 */
public enum OriginType {
    ORDER, WITHDRAW
}
