package com.calvatro.gravidasafe.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.main.MessageReceiver;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Small helpers for the doctor screens' tests. */
public final class Screens {

    /** Screens opened here; they are destroyed after the test, so none answers a later test's messages. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    /** Destroys the screens opened through this class after the test. */
    public static TestRule closeScreens() {
        return new ExternalResource() {
            @Override
            protected void after() {
                for (ActivityController<?> controller : opened) {
                    controller.pause().stop().destroy();
                }
                opened.clear();
            }
        };
    }

    public static <T extends Activity> T open(Class<T> type, String extra, long value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return setup(type, intent);
    }

    private static <T extends Activity> T setup(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the action, lets the main looper run, and returns the activity it started (or null). */
    public static Intent started(Runnable action) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.run();
        AppTestSupport.await(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the action and opens the activity it started, with the intent it was given. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openStarted(Runnable action) {
        Intent intent = started(action);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return setup(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String startedClass(Runnable action) {
        Intent intent = started(action);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static Runnable click(Activity activity, int id) {
        return () -> activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Delivers a chat push as the push service does (type "1" gravida channel, "2" doctors). */
    public static void push(String type, long gravidaId, long senderId, long counselingId) {
        String payload = "{\"type\":\"" + type + "\",\"data\":{\"gravidaId\":" + gravidaId + ",\"senderId\":" + senderId
                + ",\"counselingId\":" + counselingId + ",\"content\":\"有新消息\"}}";
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload.getBytes(StandardCharsets.UTF_8));
        new MessageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtras(extras));
    }
}
