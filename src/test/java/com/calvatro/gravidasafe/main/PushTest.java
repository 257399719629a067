/*
 * Simulates a push broadcast reaching the app while its process is reported as being in the
 * background, after either a logged-in or a logged-out start. push() catches the chat that the app
 * posts under message id 10201 on the main looper and expects exactly one stored GetuiChat. The
 * two tests differ in whether a notification is posted.
 */
package com.calvatro.gravidasafe.main;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.veltenor.lykit.core.MessageRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends a push as the push service does while the app is in the background; returns the 10201 chat. */
    private GetuiChat push() {
        // The shadow ActivityManager lists this process alone, with background importance, so any
        // foreground check in the app sees it as in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        AtomicReference<Object> chat = new AtomicReference<>();
        // Runs on the main looper; the chat arrives as msg.obj, and returning true marks the
        // message as handled.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            chat.set(msg.obj);
            return true;
        });
        // Registered before the broadcast so the 10201 message cannot be missed, and unregistered
        // afterwards so no later test receives it.
        MessageRegistry.register(10201, handler);
        // Action 10001 with task and message ids and a UTF-8 JSON payload; type 1 carries
        // gravidaId, counselingId and content, which the tests read back from the chat.
        Intent intent = new Intent("com.igexin.sdk.action.gravidasafe")
                .putExtra("action", 10001).putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", "{\"type\":\"1\",\"data\":{\"gravidaId\":11,\"counselingId\":21,\"content\":\"您好\"}}"
                        .getBytes(StandardCharsets.UTF_8));
        app.sendBroadcast(intent);
        await(() -> chat.get() != null);
        MessageRegistry.unregister(10201, handler);
        // Expects exactly one stored chat, so saving the same push twice would fail here.
        assertEquals(1, DatabaseManager.getInstance().query(GetuiChat.class).size());
        return (GetuiChat) chat.get();
    }

    private int notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    @Test
    public void pushWhileLoggedInIsStoredSentAndNotified() {
        AppTestSupport.startLoggedIn("13800000005");
        GetuiChat chat = push();
        assertEquals("您好", chat.getContent());
        assertEquals(21, chat.getCounselingId());
        assertEquals(1, notifications());
    }

    @Test
    public void pushWhileLoggedOutIsStoredWithoutNotification() {
        AppTestSupport.startApp();
        push();
        // Logged out, the chat is still stored and posted (push() checks both), but no
        // notification appears.
        assertEquals(0, notifications());
    }
}
