/*
 * Response fields every API reply carries: a status and a message text.
 */
package com.calvatro.gravidasafe.common.network;

public class ApiBaseModel {

    public ApiState state;

    public String msg;

}
