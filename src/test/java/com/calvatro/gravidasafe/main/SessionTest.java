/*
 * Checks how a session ends. Logging out opens LoginUI, and the logged-out state survives a fresh
 * start of the app. Stopping the controller stops the service and push, then exits the process;
 * System.exit is intercepted by swapping in a SecurityManager only for the stop call.
 */
package com.calvatro.gravidasafe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.calvatro.gravidasafe.AppTestSupport;
import com.calvatro.gravidasafe.login.LoginUI;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logoutOpensLoginAndIsKept() {
        AppTestSupport.startLoggedIn("13800000005");
        // Clears the activities started during the logged-in start, so the next one read is the
        // one that logout opened.
        shadowOf(app).clearNextStartedActivities();
        UserSession.getInstance().logout();
        assertEquals(LoginUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second start checks that the logout outlasts a restart of the app rather than living
        // only in memory.
        AppTestSupport.startApp();
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    @SuppressWarnings("removal")
    public void stopStopsTheServiceAndPushThenExits() {
        GService service = AppTestSupport.createService();
        // stop() is called only once the controller reports that it is running.
        AppTestSupport.await(() -> AppController.getInstance().isRunning());
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything so the rest of the run is unaffected, while checkExit
        // throws, which turns System.exit into an exception carrying its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            AppController.getInstance().stop();
            // Reached only if stop() returned without calling System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the previous manager even when an assertion fails.
            System.setSecurityManager(previous);
        }
        assertFalse(AppController.getInstance().isRunning());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A null client id is how the test tells that the push service was stopped.
        assertNull(PushManager.getInstance().getClientid(app));
    }
}
