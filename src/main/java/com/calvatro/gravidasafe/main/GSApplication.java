/*
 * Application subclass that, when the process starts, sets up logging, stores the application
 * context, main thread and a main-thread Handler in static fields, then starts GService.
 * runOnMainThread uses those fields to run work on the main thread. onTrimMemory stops the app
 * through AppController when it is asked to trim while in the background.
 */
package com.calvatro.gravidasafe.main;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.veltenor.lykit.core.Logger;
import com.veltenor.lykit.helper.ProcessHelper;
import com.calvatro.gravidasafe.R;

public class GSApplication extends Application {
    public static Context appContext;
    public static Thread mainThread;
    public static Handler mainHandler;

    public static Context getContext() {
        return appContext;
    }

    /**
     * Before onCreate has stored the thread and handler, the runnable is dropped and only an error
     * is logged.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (mainHandler != null && mainThread != null) {
            // On the main thread the runnable runs inline, before this method returns; from any
            // other thread the Handler queues it for the main looper.
            if (Thread.currentThread() == mainThread) { // runs on ui thread
                runnable.run();
            } else { // runs on background thread.
                mainHandler.post(runnable);
            }
        } else {
            Logger.log("error, main thread is null");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // debug switch
        Logger.init(false, -1, getString(R.string.app_name));

        Logger.log("========================== GSApplication.onCreate() start.");

        // store context
        appContext = this;

        // initialize thread
        mainThread = Thread.currentThread();
        // new Handler() binds to the looper of the calling thread, which is the main thread here
        // in onCreate.
        mainHandler = new Handler();

        // start main service
        GService.start(this);

        Logger.log("========================== GSApplication.onCreate() end.");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.error(GSApplication.class.getSimpleName(), "!!! onLowMemory !!!");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.error(GSApplication.class.getSimpleName(), "!!! onTrimMemory !!! " + level);
        // Only TRIM_MEMORY_BACKGROUND with the app not in the foreground leads to
        // AppController.stop, which ends the process; other levels are just logged.
        if (level == TRIM_MEMORY_BACKGROUND && !ProcessHelper.isForeground(this)) {
            Logger.error(GSApplication.class.getSimpleName(), "Application will commit suicide.");
            AppController.getInstance().stop();
        }
    }
}
