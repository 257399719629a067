/*
 * Listens to a stream of running states: a false value calls stopSelf on the held GService, and a
 * true value is ignored.
 */
package com.calvatro.gravidasafe.main;

import rx.functions.Action1;

/**
 * Stops the service when the controller stops.
 */
class ConnectionStateAction implements Action1<Boolean> {
    final GService service;

    ConnectionStateAction(GService service) {
        this.service = service;
    }

    @Override
    public void call(Boolean running) {
        if (!running) {
            service.stopSelf();
        }
    }
}
