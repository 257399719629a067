package com.calvatro.gravidasafe.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The connectivity broadcast is sticky, so it arrives right after registration: the start has
 * finished. The controller then runs and emits true once, on the main thread.
 */
class InitCallback extends BroadcastReceiver implements Runnable {
    final AppController controller;

    InitCallback(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        GSApplication.runOnMainThread(this);
    }

    @Override
    public void run() {
        if (!controller.running) {
            controller.running = true;
            controller.stateSubject.onNext(true);
        }
    }
}
