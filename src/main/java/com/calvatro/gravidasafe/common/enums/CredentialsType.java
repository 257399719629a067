package com.calvatro.gravidasafe.common.enums;

/**
 * 资质材料类型：身份证、医师资格证
 */
public enum CredentialsType {
    ID, CERTIFICATE
}
