/*
 * Tests lykit base screen behaviour through the app's own screens. Message 10001 must close an
 * open waiting dialog and must stop reaching a destroyed screen. A waiting dialog with a 200 ms
 * timeout must run its callback and close. A pull gesture on CustomerUI's PtrFrameLayout must
 * reload its list; this relies on AppTestSupport's clock thread moving the paused looper's clock
 * so that the header animation can end.
 */
package com.calvatro.gravidasafe.home;

import static com.calvatro.gravidasafe.AppTestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.calvatro.gravidasafe.AppTestSupport;
import com.veltenor.lykit.core.MessageCenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The lykit base screens as the app's screens use them: messages, the waiting dialog, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    @Rule
    public final TestRule screens = Screens.closeScreens();

    @Test
    public void networkFailureMessageClosesTheWaitingDialogUntilTheScreenIsDestroyed() {
        AppTestSupport.startApp();
        ActivityController<SettingUI> controller = Robolectric.buildActivity(SettingUI.class).setup();
        SettingUI ui = controller.get();
        ui.showWaitingDialog();
        assertTrue(ui.isWaitingDialogShowing());
        MessageCenter.send(10001);
        await(() -> !ui.isWaitingDialogShowing());

        // After destroy, the same message must not be queued on the screen's handler, which shows
        // the screen no longer receives it.
        controller.pause().stop().destroy();
        MessageCenter.send(10001);
        assertFalse(ui.getHandler().hasMessages(10001));
    }

    @Test
    public void waitingDialogTimeoutCallsItsCallback() {
        AppTestSupport.startApp();
        SettingUI ui = Robolectric.buildActivity(SettingUI.class).setup().get();
        AtomicBoolean timedOut = new AtomicBoolean();
        // The callback only sets a flag; by the time it has run, the dialog must already be
        // closed.
        ui.showWaitingDialog("请稍候", 200, () -> timedOut.set(true));
        await(timedOut::get);
        assertFalse(ui.isWaitingDialogShowing());
    }

    @Test
    public void pullingTheListDownRefreshesIt() {
        AppTestSupport.startLoggedIn("13800000005");
        CustomerUI ui = Screens.open(CustomerUI.class, "ArgDoctorId", 5);
        PtrFrameLayout frame = ui.getPtrFrame();
        // Waits for three records, the end of the first refresh and a measured header, because the
        // drag distance below is derived from the header height.
        await(() -> ui.adapter.getCount() == 3 && !frame.isRefreshing() && frame.getHeaderHeight() > 0);
        // Empties the adapter so that only a new load can bring the count back to 3.
        ui.adapter.setItems(new ArrayList<>());

        long down = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves in 20 px steps from y 30 up to 10 plus four header heights. With a 50 px header,
        // the moves run from y 30 to 210, a 200 px pull.
        for (int y = 30; y <= 10 + frame.getHeaderHeight() * 4; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Releases at the full pull distance so that the frame starts a refresh.
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 100, 10 + frame.getHeaderHeight() * 4, 0));
        await(() -> ui.adapter.getCount() == 3);
    }
}
