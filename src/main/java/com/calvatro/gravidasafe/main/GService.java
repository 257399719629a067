package com.calvatro.gravidasafe.main;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.calvatro.gravidasafe.common.thread.TaskPipeline;

import rx.Subscription;
import rx.observers.Subscribers;

/**
 * 应用服务
 */
public class GService extends Service {

    /**
     * Starts as an empty subscription, so onDestroy can always unsubscribe, even if onCreate never
     * subscribed.
     */
    private Subscription stateSubscription = Subscribers.empty();

    public static void start(Context context) {
        com.veltenor.lykit.a.a_2.a("start GService");
        context.startService(new Intent(context, GService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        com.veltenor.lykit.a.a_2.a("onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.veltenor.lykit.a.a_2.a("GService.onCreate() starting.");
        // register state listener
        stateSubscription = AppController.getInstance().observeState().subscribe(new ConnectionStateAction(this));
        // start service initialize task
        TaskPipeline.submit(new ServiceInitTask(this));
        com.veltenor.lykit.a.a_2.a("GService.onCreate() end.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister state listener
        stateSubscription.unsubscribe();
        // stop app controller
        AppController.getInstance().stop();
        com.veltenor.lykit.a.a_2.a("GService.onDestory");
    }

    @Override
    public boolean stopService(Intent name) {
        com.veltenor.lykit.a.a_2.a("GService.stopService()");
        AppController.getInstance().stop();
        return super.stopService(name);
    }
}
