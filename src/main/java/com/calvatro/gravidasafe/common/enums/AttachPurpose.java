package com.calvatro.gravidasafe.common.enums;

/**
 * 上传文件用途
 */
public enum AttachPurpose {
    CREDENTIALS, CHAT
}
