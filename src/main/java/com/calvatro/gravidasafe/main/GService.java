/*
 * Started service, launched from GSApplication, that ties the app's lifetime to AppController.
 * When created, it subscribes ConnectionStateAction to the controller's state and submits
 * ServiceInitTask to TaskPipeline. When destroyed, or when stopService is called on it, it stops
 * the controller. It is not meant for binding, so onBind returns null.
 */
package com.calvatro.gravidasafe.main;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.veltenor.lykit.core.Logger;
import com.calvatro.gravidasafe.common.thread.TaskPipeline;

import rx.Subscription;
import rx.observers.Subscribers;

/**
 * 应用服务
 */
public class GService extends Service {

    /**
     * Starts as an empty subscription so unsubscribe in onDestroy never hits null.
     */
    private Subscription stateSubscription = Subscribers.empty();

    public static void start(Context context) {
        Logger.log("start GService");
        context.startService(new Intent(context, GService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("GService.onCreate() starting.");
        // register state listener
        stateSubscription = AppController.getInstance().observeState().subscribe(new ConnectionStateAction(this));
        // start service initialize task
        TaskPipeline.submit(new ServiceInitTask(this));
        Logger.log("GService.onCreate() end.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister state listener
        stateSubscription.unsubscribe();
        // stop app controller
        AppController.getInstance().stop();
        Logger.log("GService.onDestory");
    }

    @Override
    public boolean stopService(Intent name) {
        Logger.log("GService.stopService()");
        AppController.getInstance().stop();
        return super.stopService(name);
    }
}
