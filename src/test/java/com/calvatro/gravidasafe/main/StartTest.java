/*
 * Covers app start. It checks which screens SplashUI opens before and after the controller runs,
 * that losing the network shows a toast, and that a failed API call shows a toast and posts
 * message 10001. Started activities are read from the shadow application through next().
 */
package com.calvatro.gravidasafe.main;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.thread.TaskPipeline;
import com.calvatro.gravidasafe.home.HomeUI;
import com.calvatro.gravidasafe.login.IntroUI;
import com.calvatro.gravidasafe.login.LoginUI;
import com.veltenor.lykit.core.MessageRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call consumes one started intent and gives its class name, or null when none is left.
     */
    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashWaitsForTheStartThenOpensLoginWithIntroOnTop() {
        // A task parked on this latch holds up TaskPipeline; the test expects the start work to
        // wait behind it, so the splash has nothing to open yet.
        CountDownLatch hold = new CountDownLatch(1);
        TaskPipeline.submit(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                // An interruption fails the test instead of letting the task end quietly.
                throw new AssertionError(e);
            }
        });
        AppTestSupport.createService();
        Robolectric.buildActivity(SplashUI.class).setup();
        // Read while the pipeline is still held; the latch is released before the assertion, so a
        // failure cannot leave the pipeline blocked for other tests.
        String beforeStart = next();
        hold.countDown();
        assertNull(beforeStart);
        await(() -> AppController.getInstance().isRunning());
        // most recent first: the intro on top of the login screen
        assertEquals(IntroUI.class.getName(), next());
        assertEquals(LoginUI.class.getName(), next());
        // Exactly two screens are opened, no more.
        assertNull(next());
    }

    @Test
    public void splashOpensHomeWhenLoggedIn() {
        AppTestSupport.startLoggedIn("13800000005");
        // Drops the activities started while logging in, so only the splash's target is read.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashUI.class).setup();
        assertEquals(HomeUI.class.getName(), next());
        assertNull(next());
    }

    @Test
    public void networkLossShowsAToast() {
        AppTestSupport.startApp();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the state the connectivity broadcast should report as no
        // network.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> app.getString(R.string.common_network_unavailable).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void apiFailureShowsAToastAndSends10001() {
        AppTestSupport.startApp();
        AtomicBoolean got = new AtomicBoolean();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            got.set(true);
            return true;
        });
        MessageRegistry.register(10001, handler);
        String server = System.getProperty("gravidasafe.server");
        // Points the client at a local port that is normally closed, so the login fails on
        // connecting; the old value is put back in finally.
        System.setProperty("gravidasafe.server", "http://127.0.0.1:1");
        try {
            // The password does not matter because the request never reaches a server.
            UserSession.getInstance().login("13800000005", "x");
            await(got::get);
        } finally {
            System.setProperty("gravidasafe.server", server);
            MessageRegistry.unregister(10001, handler);
        }
        // Checked after message 10001 has arrived, so the toast has been shown by then.
        assertEquals(app.getString(R.string.common_network_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
