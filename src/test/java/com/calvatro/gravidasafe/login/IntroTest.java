/*
 * Checks that the four-page intro shows its start button only on the last page. Pressing that
 * button must finish the screen and change what IntroUI.isIntroNeeded reads, so the intro is no
 * longer needed.
 */
package com.calvatro.gravidasafe.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvatro.gravidasafe.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void startButtonOnTheLastPageEndsTheIntroForGood() {
        AppTestSupport.startApp();
        IntroUI intro = Robolectric.buildActivity(IntroUI.class).setup().get();
        // A freshly started app still needs the intro.
        assertTrue(IntroUI.isIntroNeeded(intro));
        assertEquals(4, intro.pager.getAdapter().getCount());
        intro.pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, intro.startButton.getVisibility());
        // Going back a page hides the button again.
        intro.pager.setCurrentItem(2);
        assertEquals(View.GONE, intro.startButton.getVisibility());
        intro.pager.setCurrentItem(3);
        intro.startButton.performClick();
        assertTrue(intro.isFinishing());
        assertFalse(IntroUI.isIntroNeeded(intro));
    }
}
