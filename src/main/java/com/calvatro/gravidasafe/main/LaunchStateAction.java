package com.calvatro.gravidasafe.main;

import rx.functions.Action1;

/**
 * The splash routes when the controller starts running after the splash opened, and closes when it
 * stops.
 */
class LaunchStateAction implements Action1<Boolean> {
    final SplashUI splash;

    LaunchStateAction(SplashUI splash) {
        this.splash = splash;
    }

    @Override
    public void call(Boolean running) {
        if (running) {
            splash.launch();
        } else {
            splash.finish();
        }
    }
}
