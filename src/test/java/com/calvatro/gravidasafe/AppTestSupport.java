package com.calvatro.gravidasafe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.calvatro.gravidasafe.main.AppController;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.calvatro.gravidasafe.main.GService;
import com.calvatro.gravidasafe.main.UserSession;
import com.veltenor.lykit.core.MessageRegistry;
import com.veltenor.lykit.helper.NetworkHelper;
import com.veltenor.lykit.util.StringUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.GravidaServer;

/**
 * Shared test plumbing: the server replacement on loopback (one per test JVM), a fresh app start
 * for each test (Robolectric keeps static singletons between tests), and waiting for work that the
 * app's worker threads hand to the main looper.
 */
public final class AppTestSupport {

    /** Every seed doctor's password. */
    public static final String PASSWORD = "123456";

    private static GravidaServer server;

    static {
        startClock();
    }

    private AppTestSupport() {
    }

    public static synchronized GravidaServer server() {
        if (server == null) {
            try {
                server = GravidaServer.start(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            System.setProperty("gravidasafe.server", server.baseUrl());
        }
        return server;
    }

    /** Clears the app's singletons, then starts GService as the system would and waits until the controller runs. */
    public static void startApp() {
        createService();
        await(() -> AppController.getInstance().isRunning());
    }

    /** Clears the app's singletons and creates GService, without waiting for the start to finish. */
    public static GService createService() {
        server();
        DatabaseManager.getInstance().closeIfInitialized();
        reset(AppController.class, "instance");
        reset(UserSession.class, "instance");
        reset(DatabaseManager.class, "instance");
        // lykit's connectivity receiver was registered on an earlier test's application
        reset(NetworkHelper.class, "stateReceiver");
        // screens of earlier tests must not answer this test's messages
        ((Map<?, ?>) field(MessageRegistry.class, "HANDLERS")).clear();
        // the system keeps a sticky connectivity broadcast; Robolectric has none by itself
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Robolectric.buildService(GService.class).create().get();
    }

    /** Starts the app and logs the seed doctor with this phone in, as LoginUI does. */
    public static void startLoggedIn(String phone) {
        startApp();
        UserSession.getInstance().login(phone, StringUtils.md5(PASSWORD));
        await(() -> UserSession.getInstance().isLoggedIn());
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * PtrFrameLayout animates by re-posting a task until its Scroller ends, and Picasso batches its
     * results with a delay; the paused main looper's clock moves only when told, so a daemon thread
     * moves it at the pace of real time.
     */
    private static void startClock() {
        Thread clock = new Thread(() -> {
            while (true) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        clock.setDaemon(true);
        clock.start();
    }

    private static Object field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void reset(Class<?> singleton, String name) {
        try {
            Field field = singleton.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
