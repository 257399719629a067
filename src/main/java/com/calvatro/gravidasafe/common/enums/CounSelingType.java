package com.calvatro.gravidasafe.common.enums;

/**
 * 咨询类型：图文、电话
 */
public enum CounSelingType {
    TEXT, PHONE
}
