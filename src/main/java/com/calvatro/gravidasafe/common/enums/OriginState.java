package com.calvatro.gravidasafe.common.enums;

/**
 * 账户记录状态：处理中、已完成
 */
public enum OriginState {
    DOING, DONE
}
