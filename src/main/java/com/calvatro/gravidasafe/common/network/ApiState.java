package com.calvatro.gravidasafe.common.network;

import com.a.a.a.c;

/**
 * Status field of each reply; the annotation value is the string the JSON state field is matched
 * against.
 */
public enum ApiState {

    @c(a = "1")
    SUCCESS(1),
    @c(a = "-1")
    FAILED(-1),
    @c(a = "-2")
    EXCEPT(-2);

    /**
     * Numeric code kept alongside each constant, equal to its annotation value.
     */
    private int value;

    ApiState(int value) {
        this.value = value;
    }

}
