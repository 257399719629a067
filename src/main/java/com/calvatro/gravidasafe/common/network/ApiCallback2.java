/*
 * Follows the same flow as the state-only callback, but replies are parsed as ApiDataModel<T> and
 * the payload is passed on as the third argument of success. Transport errors reach
 * failure(String), which shows a network notice and broadcasts message 10001.
 */
package com.calvatro.gravidasafe.common.network;

import com.veltenor.lykit.core.Logger;
import com.veltenor.lykit.core.MessageCenter;
import com.veltenor.lykit.util.ToastUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.main.GSApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Api回调，用于带有单个数据的返回值
 *
 * @param <T> 回调类型
 */
public abstract class ApiCallback2<T> implements Callback<ApiDataModel<T>> {

    public abstract void success(ApiState state, String msg, T obj);

    /**
     * 访问网络的底层错误
     *
     * @param msg 错误信息
     */
    public void failure(String msg) {
        ToastUtils.showToast(GSApplication.getContext(), R.string.common_network_unavailable);
        MessageCenter.send(10001);// 发送网络不可用消息
    }

    @Override
    public void failure(RetrofitError ex) {
        // Null errors are only logged, which skips the toast and the broadcast.
        if (null == ex) {
            Logger.error("未知异常");
        } else {
            Logger.error(ex.getLocalizedMessage());
            failure(ex.getLocalizedMessage());
        }
    }

    @Override
    public void success(ApiDataModel<T> obj, Response response) {
        if (null == obj) {
            // With no body the subclass gets FAILED and a null payload, so obj must be
            // null-checked.
            success(ApiState.FAILED, "返回值是空", null);
        } else {
            success(obj.state, obj.msg, obj.data);
        }
    }

}
