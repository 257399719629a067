/*
 * Retrofit callback for replies that carry only a state and a message. A parsed body is unpacked
 * into the abstract success(state, msg). A transport error goes to failure(String), which shows a
 * network-unavailable toast and broadcasts message 10001.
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

public abstract class ApiCallback implements Callback<ApiBaseModel> {

    public abstract void success(ApiState state, String msg);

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
        // A null error is only logged, so no toast or broadcast follows.
        if (null == ex) {
            Logger.error("未知异常");
        } else {
            Logger.error(ex.getLocalizedMessage());
            failure(ex.getLocalizedMessage());
        }
    }

    @Override
    public void success(ApiBaseModel obj, Response response) {
        if (null == obj) {
            // A missing body is reported as FAILED rather than as a transport error.
            success(ApiState.FAILED, "返回值是空");
        } else {
            success(obj.state, obj.msg);
        }
    }

}
