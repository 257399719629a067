/*
 * Launcher screen that waits for AppController to be running and then sends the user on. Logged-in
 * users go to HomeUI; others go to LoginUI, with the intro on top when IntroUI says it is needed.
 * The controller's state subject does not replay, so onCreate both subscribes LaunchStateAction
 * for a later start and checks isRunning for a start that already happened.
 */
package com.calvatro.gravidasafe.main;

import android.os.Bundle;

import com.veltenor.lykit.helper.StatusBarHelper;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.Constants;
import com.calvatro.gravidasafe.common.ui.GSActivity;
import com.calvatro.gravidasafe.home.HomeUI;
import com.calvatro.gravidasafe.login.IntroUI;
import com.calvatro.gravidasafe.login.LoginUI;

import rx.Subscription;
import rx.observers.Subscribers;

public class SplashUI extends GSActivity implements Constants {

    private Subscription stateSubscription = Subscribers.empty();

    private void setupStatusBar() {
        StatusBarHelper.setTranslucentStatus(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_splash);

        setupStatusBar();

        stateSubscription = AppController.getInstance().observeState().subscribe(new LaunchStateAction(this));

        if (AppController.getInstance().isRunning()) {
            launch();
        }
    }

    /**
     * Called from onCreate when the controller already runs, else from LaunchStateAction when it
     * starts; both run on the main thread, so the splash routes once.
     */
    void launch() {
        if (UserSession.getInstance().isLoggedIn()) {
            HomeUI.start(this);
        } else {
            LoginUI.start(this);
            // IntroUI is launched after LoginUI, so it opens on top of the login screen.
            if (IntroUI.isIntroNeeded(this)) {
                IntroUI.launch(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps LaunchStateAction from routing after this screen is gone.
        stateSubscription.unsubscribe();
    }
}
