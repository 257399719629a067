/*
 * Callback for list replies that stores non-empty lists locally before handing them on. A null
 * body becomes FAILED with a null list, and an empty list goes straight to success on the thread
 * that delivered the response. Otherwise a pool task writes the list through DatabaseManager and
 * then posts success through GSApplication.runOnMainThread. Transport errors behave as in the
 * other callbacks.
 */
package com.calvatro.gravidasafe.common.network;

import com.veltenor.lykit.core.Logger;
import com.veltenor.lykit.core.MessageCenter;
import com.veltenor.lykit.util.CollectionUtils;
import com.veltenor.lykit.util.ToastUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.calvatro.gravidasafe.main.GSApplication;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Api回调，用于带有数组的返回值
 *
 * @param <T> 回调类型
 */
public abstract class ApiCallback3<T> implements Callback<ApiDataModel<List<T>>> {

    public abstract void success(ApiState state, String msg, List<T> list);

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
        if (null == ex) {
            Logger.error("未知异常");
        } else {
            Logger.error(ex.getLocalizedMessage());
            failure(ex.getLocalizedMessage());
        }
    }

    @Override
    public void success(ApiDataModel<List<T>> obj, Response response) {
        if (null == obj) {
            success(ApiState.FAILED, "返回值是空", null);
        } else if (CollectionUtils.isEmpty(obj.data)) {
            success(obj.state, obj.msg, obj.data);
        } else {
            // The task holds this callback until it runs, and success fires only after the save
            // has returned.
            CommonThreadPool.submit(new SaveDataTask<>(this, obj));
        }
    }

    /**
     * 保存数据
     */
    private static class SaveDataTask<T> implements Runnable {

        ApiCallback3<T> callback;
        ApiDataModel<List<T>> model;

        SaveDataTask(ApiCallback3<T> callback, ApiDataModel<List<T>> model) {
            this.callback = callback;
            this.model = model;
        }

        @Override
        public void run() {
            // If the save throws, the runOnMainThread call is never reached and success is never
            // delivered.
            DatabaseManager.getInstance().save(model.data);
            GSApplication.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.success(model.state, model.msg, model.data);
                }
            });
        }

    }

}
