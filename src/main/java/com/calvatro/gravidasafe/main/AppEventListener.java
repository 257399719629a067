package com.calvatro.gravidasafe.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;

/**
 * Keep-alive on each time tick and screen-on: restarts the service and the push if they died.
 */
class AppEventListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GService.start(context);
        PushManager.getInstance().initialize(context.getApplicationContext());
    }
}
