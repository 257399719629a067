package com.calvatro.gravidasafe.main;

import com.calvatro.gravidasafe.home.HomeUI;
import com.calvatro.gravidasafe.login.LoginUI;

import rx.functions.Action1;

/**
 * Login opens the home screen, logout the login screen; both clear the task.
 */
class LoginStateAction implements Action1<Boolean> {
    final AppController controller;

    LoginStateAction(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Boolean loggedIn) {
        if (loggedIn) {
            HomeUI.start(controller.context);
        } else {
            LoginUI.start(controller.context);
        }
    }
}
