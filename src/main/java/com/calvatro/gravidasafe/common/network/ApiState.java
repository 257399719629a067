/*
 * Gson maps a reply's state string "1", "-1" or "-2" onto these constants.
 */
package com.calvatro.gravidasafe.common.network;

import com.google.gson.annotations.SerializedName;

public enum ApiState {

    @SerializedName("1")
    SUCCESS(1),
    @SerializedName("-1")
    FAILED(-1),
    @SerializedName("-2")
    EXCEPT(-2);

    private int value;

    ApiState(int value) {
        this.value = value;
    }

}
