package com.calvatro.gravidasafe.common.enums;

/**
 * 附件类型，toString 为上传时的 MIME 类型。
 */
public enum AttachType {
    JPG("image/jpeg");

    private final String mimeType;

    AttachType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
