/*
 * Reply envelope that adds a typed data payload to the state and the message.
 */
package com.calvatro.gravidasafe.common.network;

public class ApiDataModel<T> extends ApiBaseModel {

    public T data;

}
