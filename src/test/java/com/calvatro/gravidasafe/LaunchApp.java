package com.calvatro.gravidasafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calvatro.gravidasafe.main.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app in its host, as README says (`mvn -B test -Dtest=LaunchApp`): the launcher activity
 * of the manifest, against the server replacement, then every screen it opens; prints the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.createService();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StringBuilder screens = new StringBuilder();
        Deque<Intent> toOpen = new ArrayDeque<>();
        toOpen.add(intent);
        while (!toOpen.isEmpty()) {
            intent = toOpen.poll();
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildActivity(type, intent).setup();
            AppTestSupport.await(() -> AppController.getInstance().isRunning());
            screens.append(screens.length() == 0 ? "" : " -> ").append(type.getSimpleName());
            // the screens it started, in the order it started them
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            toOpen.addAll(started);
        }
        System.out.println("Server: " + AppTestSupport.server().baseUrl() + "; screens opened: " + screens);
    }
}
