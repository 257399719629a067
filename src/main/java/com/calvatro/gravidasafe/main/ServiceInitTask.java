package com.calvatro.gravidasafe.main;

/**
 * Opens the database, then starts the controller (which then runs), off the main thread.
 */
class ServiceInitTask implements Runnable {
    final GService service;

    ServiceInitTask(GService service) {
        this.service = service;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance().init(service.getApplicationContext(), "gravidasafe.db");
        AppController.getInstance().start();
    }
}
